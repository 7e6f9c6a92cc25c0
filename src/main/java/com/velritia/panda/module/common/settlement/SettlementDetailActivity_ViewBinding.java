/*
 * Connects SettlementDetailActivity's annotated fields to views in a given root and routes three
 * click targets to onViewClicked. The constructor looks up every field in turn; the store bar and
 * the step 1 and step 3 buttons also get debounced click listeners and are kept in their own
 * fields. unbind reverses this by nulling every field and detaching those three listeners. It may
 * run only once per instance.
 */
package com.velritia.panda.module.common.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.velritia.panda.widget.view.GradientDotLineView;

/**
 * Holds the activity and the three clickable views between construction and unbind.
 */
public class SettlementDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private SettlementDetailActivity target;

    /**
     * Kept so unbind can remove the listener even after the activity's field has been nulled.
     */
    private View storeBarView;
    private View step1BtnView;
    private View step3BtnView;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set.
     */
    @UiThread
    public SettlementDetailActivity_ViewBinding(SettlementDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing, or if the view is not the expected class. The
     * quoted text names the field, or the field and method, for the error message.
     */
    @UiThread
    public SettlementDetailActivity_ViewBinding(final SettlementDetailActivity target, View source) {
        this.target = target;

        target.sdAmount = Utils.findRequiredViewAsType(source, R.id.sd_amount, "field 'sdAmount'", TextView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.sdStoreCount = Utils.findRequiredViewAsType(source, R.id.sd_store_count, "field 'sdStoreCount'", TextView.class);
        target.sdStoreDetail = Utils.findRequiredViewAsType(source, R.id.sd_store_detail, "field 'sdStoreDetail'", TextView.class);
        // The view is fetched once and used both as the field value and as the click source, so
        // the field and the listener refer to the same object.
        View view = Utils.findRequiredView(source, R.id.sd_store_bar, "field 'sdStoreBar' and method 'onViewClicked'");
        target.sdStoreBar = Utils.castView(view, R.id.sd_store_bar, "field 'sdStoreBar'", RelativeLayout.class);
        storeBarView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession before forwarding
        // the view to onViewClicked, which switches on its id.
        storeBarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sdStatus = Utils.findRequiredViewAsType(source, R.id.sd_status, "field 'sdStatus'", ImageView.class);
        target.sdStore = Utils.findRequiredViewAsType(source, R.id.sd_store, "field 'sdStore'", TableLayout.class);
        // Bound as a plain View with no cast, because the field is declared as View.
        target.sdStoreLyt = Utils.findRequiredView(source, R.id.sd_store_lyt, "field 'sdStoreLyt'");
        target.sdStep1Ic = Utils.findRequiredViewAsType(source, R.id.sd_step1_ic, "field 'sdStep1Ic'", ImageView.class);
        target.sdStep1Line = Utils.findRequiredViewAsType(source, R.id.sd_step1_line, "field 'sdStep1Line'", GradientDotLineView.class);
        target.sdStep1Date = Utils.findRequiredViewAsType(source, R.id.sd_step1_date, "field 'sdStep1Date'", TextView.class);
        target.sdStep1Text = Utils.findRequiredViewAsType(source, R.id.sd_step1_text, "field 'sdStep1Text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sd_step1_btn, "field 'sdStep1Btn' and method 'onViewClicked'");
        target.sdStep1Btn = Utils.castView(view, R.id.sd_step1_btn, "field 'sdStep1Btn'", Button.class);
        step1BtnView = view;
        step1BtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sdStep1 = Utils.findRequiredViewAsType(source, R.id.sd_step1, "field 'sdStep1'", LinearLayout.class);
        target.sdStep2Ic = Utils.findRequiredViewAsType(source, R.id.sd_step2_ic, "field 'sdStep2Ic'", ImageView.class);
        target.sdStep2Line = Utils.findRequiredViewAsType(source, R.id.sd_step2_line, "field 'sdStep2Line'", GradientDotLineView.class);
        target.sdStep2Date = Utils.findRequiredViewAsType(source, R.id.sd_step2_date, "field 'sdStep2Date'", TextView.class);
        target.sdStep2Text = Utils.findRequiredViewAsType(source, R.id.sd_step2_text, "field 'sdStep2Text'", TextView.class);
        target.sdStep2 = Utils.findRequiredViewAsType(source, R.id.sd_step2, "field 'sdStep2'", LinearLayout.class);
        target.sdStep3Ic = Utils.findRequiredViewAsType(source, R.id.sd_step3_ic, "field 'sdStep3Ic'", ImageView.class);
        target.sdStep3Line = Utils.findRequiredViewAsType(source, R.id.sd_step3_line, "field 'sdStep3Line'", GradientDotLineView.class);
        target.sdStep3Date = Utils.findRequiredViewAsType(source, R.id.sd_step3_date, "field 'sdStep3Date'", TextView.class);
        target.sdStep3Text = Utils.findRequiredViewAsType(source, R.id.sd_step3_text, "field 'sdStep3Text'", TextView.class);
        target.sdStep3Tips = Utils.findRequiredViewAsType(source, R.id.sd_step3_tips, "field 'sdStep3Tips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sd_step3_btn, "field 'sdStep3Btn' and method 'onViewClicked'");
        target.sdStep3Btn = Utils.castView(view, R.id.sd_step3_btn, "field 'sdStep3Btn'", Button.class);
        step3BtnView = view;
        step3BtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sdStep3 = Utils.findRequiredViewAsType(source, R.id.sd_step3, "field 'sdStep3'", LinearLayout.class);
    }

    /**
     * Releases the bindings. A second call throws IllegalStateException because target is already
     * null.
     */
    @Override
    @CallSuper
    public void unbind() {
        SettlementDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so the guard above catches any later call.
        this.target = null;

        target.sdAmount = null;
        target.ll = null;
        target.sdStoreCount = null;
        target.sdStoreDetail = null;
        target.sdStoreBar = null;
        target.sdStatus = null;
        target.sdStore = null;
        target.sdStoreLyt = null;
        target.sdStep1Ic = null;
        target.sdStep1Line = null;
        target.sdStep1Date = null;
        target.sdStep1Text = null;
        target.sdStep1Btn = null;
        target.sdStep1 = null;
        target.sdStep2Ic = null;
        target.sdStep2Line = null;
        target.sdStep2Date = null;
        target.sdStep2Text = null;
        target.sdStep2 = null;
        target.sdStep3Ic = null;
        target.sdStep3Line = null;
        target.sdStep3Date = null;
        target.sdStep3Text = null;
        target.sdStep3Tips = null;
        target.sdStep3Btn = null;
        target.sdStep3 = null;

        // Removing the listeners stops late clicks from calling onViewClicked on an activity whose
        // fields are now null.
        storeBarView.setOnClickListener(null);
        storeBarView = null;
        step1BtnView.setOnClickListener(null);
        step1BtnView = null;
        step3BtnView.setOnClickListener(null);
        step3BtnView = null;
    }
}
