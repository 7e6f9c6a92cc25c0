/*
 * Connects a VipCardHeader to a view tree: it looks up each annotated view by id, stores it in the
 * header's fields, and attaches click listeners that forward to onViewClicked. It keeps its own
 * references to the five clickable views so that unbind can detach their listeners after clearing
 * the header's fields. The constructor must run before any field is used, and unbind may be called
 * only once; a second call throws.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class VipCardHeader_ViewBinding implements Unbinder {
    private VipCardHeader target;

    /**
     * These references exist only so unbind can remove listeners. vcBuyView is the only handle on
     * the buy view, because the header has no field for it.
     */
    private View vcCountView;
    private View vcOpenView;
    private View vcRechargeLytView;
    private View vcConsumeLytView;
    private View vcBuyView;

    @UiThread
    public VipCardHeader_ViewBinding(final VipCardHeader target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description if the id is absent
        // from source, so a layout missing any bound id fails at bind time.
        target.vcPrompt = Utils.findRequiredView(source, R.id.vc_prompt, "field 'vcPrompt'");
        view = Utils.findRequiredView(source, R.id.vc_count, "field 'vcCount' and method 'onViewClicked'");
        // castView also fails if the found view is not a TextView, so a layout type change
        // surfaces here.
        target.vcCount = Utils.castView(view, R.id.vc_count, "field 'vcCount'", TextView.class);
        vcCountView = view;
        // The debouncing listener drops clicks that arrive before an earlier click has been
        // handled, so a double tap opens one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vcRemainCard = Utils.findRequiredViewAsType(source, R.id.vc_remain_card, "field 'vcRemainCard'", TextView.class);
        target.vcRechargeAmount = Utils.findRequiredViewAsType(source, R.id.vc_recharge_amount, "field 'vcRechargeAmount'", TextView.class);
        target.vcConsumeAmount = Utils.findRequiredViewAsType(source, R.id.vc_consume_amount, "field 'vcConsumeAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vc_open, "field 'vcOpen' and method 'onViewClicked'");
        target.vcOpen = Utils.castView(view, R.id.vc_open, "field 'vcOpen'", Button.class);
        vcOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vc_recharge_lyt, "field 'vcRechargeLyt' and method 'onViewClicked'");
        target.vcRechargeLyt = Utils.castView(view, R.id.vc_recharge_lyt, "field 'vcRechargeLyt'", LinearLayout.class);
        vcRechargeLytView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vc_consume_lyt, "field 'vcConsumeLyt' and method 'onViewClicked'");
        target.vcConsumeLyt = Utils.castView(view, R.id.vc_consume_lyt, "field 'vcConsumeLyt'", LinearLayout.class);
        vcConsumeLytView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound for its click only, with no field on the target, hence the "method" description.
        view = Utils.findRequiredView(source, R.id.vc_buy, "method 'onViewClicked'");
        vcBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VipCardHeader target = this.target;
        // A null target means unbind already ran; the else branch rejects the repeated call.
        if (target != null) {
            this.target = null;
            target.vcPrompt = null;
            target.vcCount = null;
            target.vcRemainCard = null;
            target.vcRechargeAmount = null;
            target.vcConsumeAmount  = null;
            target.vcOpen = null;
            target.vcRechargeLyt  = null;
            target.vcConsumeLyt = null;

            // Each anonymous listener captures the header, so clearing them lets the views and the
            // header be released independently.
            this.vcCountView.setOnClickListener(null);
            this.vcCountView = null;
            this.vcOpenView.setOnClickListener(null);
            this.vcOpenView = null;
            this.vcRechargeLytView.setOnClickListener(null);
            this.vcRechargeLytView = null;
            this.vcConsumeLytView.setOnClickListener(null);
            this.vcConsumeLytView = null;
            this.vcBuyView.setOnClickListener(null);
            this.vcBuyView = null;

        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
