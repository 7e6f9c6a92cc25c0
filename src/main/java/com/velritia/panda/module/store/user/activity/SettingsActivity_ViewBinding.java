/*
 * Binds the system settings screen's views to SettingsActivity. It looks each view up by id from
 * the given root, stores it in the activity's field where one is declared, and connects its events
 * to the activity's handler methods. Plain rows get debounced click listeners. The three switch
 * CheckBoxes get checked-change listeners that pass on the new checked state. Every view that has
 * a listener is also kept in a private field here, so unbind can clear the activity's fields,
 * remove each listener and drop those references, and it can do so only once.
 */
package com.velritia.panda.module.store.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

/**
 * 系统设置ViewBinding
 */
public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    /**
     * One field for each view that gets a listener, kept only so unbind can remove it; views bound
     * without a handler, such as mCBMsgCash, need no field here.
     */
    private View discountOverlayView;
    private View msgSysSwitchView;
    private View speechSwitchView;
    private View printSwitchView;
    private View payeeView;
    private View loginPwdChangeView;
    private View pwdResetView;
    private View protocolView;
    private View bgProcessView;
    private View tradeinView;
    private View logoutView;
    private View discountClickedView;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // Searches the activity's whole window, starting at its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        // The discount overlay CheckBox gets a click listener rather than a checked-change
        // listener, so onCbDiscountClicked receives no checked value.
        view = Utils.findRequiredView(source, R.id.cb_discount_overlay, "field 'cbDiscountOverlay' and method 'onCbDiscountClicked'");
        target.cbDiscountOverlay = Utils.castView(view, R.id.cb_discount_overlay, "field 'cbDiscountOverlay'", CheckBox.class);
        discountOverlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCbDiscountClicked();
            }
        });
        // The message switch gets a checked-change listener, which fires on every change of the
        // checked state, including setChecked calls from code, so setting mCBMsgSys in the
        // activity also calls msgSysSwitch.
        view = Utils.findRequiredView(source, R.id.settings_msg_sys_switch, "field 'mCBMsgSys' and method 'msgSysSwitch'");
        target.mCBMsgSys = Utils.castView(view, R.id.settings_msg_sys_switch, "field 'mCBMsgSys'", CheckBox.class);
        msgSysSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.msgSysSwitch(checked);
            }
        });
        // mCBMsgCash is bound as a field only; none of its events are handled here.
        target.mCBMsgCash = Utils.findRequiredViewAsType(source, R.id.settings_msg_cash, "field 'mCBMsgCash'", CheckBox.class);
        // Same pattern as the message switch: speechSwitch receives the new checked value.
        view = Utils.findRequiredView(source, R.id.settings_speech_switch, "field 'mCBSpeech' and method 'speechSwitch'");
        target.mCBSpeech = Utils.castView(view, R.id.settings_speech_switch, "field 'mCBSpeech'", CheckBox.class);
        speechSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.speechSwitch(checked);
            }
        });
        // mVPrint is kept as a plain View, with no cast and no listener.
        target.mVPrint = Utils.findRequiredView(source, R.id.settings_print, "field 'mVPrint'");
        // printSwitch receives the new checked value, like the other two switches.
        view = Utils.findRequiredView(source, R.id.settings_print_switch, "field 'mCBPrint' and method 'printSwitch'");
        target.mCBPrint = Utils.castView(view, R.id.settings_print_switch, "field 'mCBPrint'", CheckBox.class);
        printSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.printSwitch(checked);
            }
        });
        // Rows stored as a plain View need no cast; the clicked view is passed on to
        // onSettingsPayeeClicked.
        view = Utils.findRequiredView(source, R.id.settings_payee, "field 'mVPayee' and method 'onSettingsPayeeClicked'");
        target.mVPayee = view;
        payeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSettingsPayeeClicked(v);
            }
        });
        // loginPwd takes no arguments, so the clicked view is not passed on.
        view = Utils.findRequiredView(source, R.id.settings_login_pwd_change, "field 'mVLoginPwdChange' and method 'loginPwd'");
        target.mVLoginPwdChange = view;
        loginPwdChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginPwd();
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.settings_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        // rlSettingsRefund is looked up by the settings_pwd id.
        target.rlSettingsRefund = Utils.findRequiredViewAsType(source, R.id.settings_pwd, "field 'rlSettingsRefund'", RelativeLayout.class);
        // From here on, views are bound only for their click handlers, so the description names
        // only the method and the activity has no field for them.
        view = Utils.findRequiredView(source, R.id.settings_pwd_reset, "method 'onResetRefundPwdClicked'");
        pwdResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onResetRefundPwdClicked();
            }
        });
        // onProtocalClicked, and further down onIvDicsountClicked, are called by these exact
        // names, so renaming either in the activity means changing the call here too.
        view = Utils.findRequiredView(source, R.id.rl_settings_protocol, "method 'onProtocalClicked'");
        protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProtocalClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_settings_bg_process, "method 'onBgOptimizeClicked'");
        bgProcessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBgOptimizeClicked();
            }
        });
        // onSettingsTradeinClicked receives the clicked view, like the payee row.
        view = Utils.findRequiredView(source, R.id.settings_tradein, "method 'onSettingsTradeinClicked'");
        tradeinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSettingsTradeinClicked(v);
            }
        });
        // logout is called with no arguments after the debounced click.
        view = Utils.findRequiredView(source, R.id.rl_settings_logout, "method 'logout'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.logout();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_discount_clicked, "method 'onIvDicsountClicked'");
        discountClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvDicsountClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsActivity target = this.target;
        // target is cleared before the fields, so a second unbind fails at this check instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fields assigned in the constructor are cleared; views bound only for a handler
        // have no field on the activity.
        target.cbDiscountOverlay = null;
        target.mCBMsgSys = null;
        target.mCBMsgCash = null;
        target.mCBSpeech = null;
        target.mVPrint = null;
        target.mCBPrint = null;
        target.mVPayee = null;
        target.mVLoginPwdChange = null;
        target.mRefreshLayout = null;
        target.rlSettingsRefund = null;

        // Each listener is removed with the same kind of setter that added it: rows with
        // setOnClickListener(null), and the three switches with setOnCheckedChangeListener(null)
        // through a CompoundButton cast.
        discountOverlayView.setOnClickListener(null);
        discountOverlayView = null;
        ((CompoundButton) msgSysSwitchView).setOnCheckedChangeListener(null);
        msgSysSwitchView = null;
        ((CompoundButton) speechSwitchView).setOnCheckedChangeListener(null);
        speechSwitchView = null;
        ((CompoundButton) printSwitchView).setOnCheckedChangeListener(null);
        printSwitchView = null;
        payeeView.setOnClickListener(null);
        payeeView = null;
        loginPwdChangeView.setOnClickListener(null);
        loginPwdChangeView = null;
        pwdResetView.setOnClickListener(null);
        pwdResetView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
        bgProcessView.setOnClickListener(null);
        bgProcessView = null;
        tradeinView.setOnClickListener(null);
        tradeinView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        discountClickedView.setOnClickListener(null);
        discountClickedView = null;
    }
}
