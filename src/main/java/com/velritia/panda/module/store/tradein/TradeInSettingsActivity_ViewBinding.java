/*
 * Connects TradeInSettingsActivity to its layout. It finds the checkbox and the amount field,
 * forwards checkbox changes to onEventChanged and confirm clicks to onSaveClicked. It keeps the
 * checkbox and button views so unbind can detach those listeners.
 */
package com.velritia.panda.module.store.tradein;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

/**
 * 换购活动设置ViewBinding
 */
public class TradeInSettingsActivity_ViewBinding implements Unbinder {
    private TradeInSettingsActivity target;

    /**
     * Kept only so unbind can remove the listeners that are set on these views.
     */
    private View cbEventView;
    private View confirmButtonView;

    @UiThread
    public TradeInSettingsActivity_ViewBinding(TradeInSettingsActivity target) {
        // Uses the decor view, so binding must happen after the activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TradeInSettingsActivity_ViewBinding(final TradeInSettingsActivity target, View source) {
        this.target = target;

        View view;
        // Looked up as a plain View first, because the same view is both a field and a listener
        // target; castView then checks that it is a CheckBox.
        view = Utils.findRequiredView(source, R.id.cb_event, "field 'cbEvent' and method 'onEventChanged'");
        target.cbEvent = Utils.castView(view, R.id.cb_event, "field 'cbEvent'", CheckBox.class);
        cbEventView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.onEventChanged(checked);
            }
        });
        target.edtAmount = Utils.findRequiredViewAsType(source, R.id.edt_amount, "field 'edtAmount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onSaveClicked'");
        confirmButtonView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, which limits double taps from
        // sending two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSaveClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TradeInSettingsActivity target = this.target;
        // A second unbind throws; clearing target on the next line guarantees that.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbEvent = null;
        target.edtAmount = null;

        ((CompoundButton) cbEventView).setOnCheckedChangeListener(null);
        cbEventView = null;

        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;
    }
}
