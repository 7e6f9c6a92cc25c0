/*
 * Reconciliation settings screen. Four check boxes each mirror one filter flag held by a
 * GatheringPayeeActivity helper created with this activity, and toggling a box writes the new
 * state straight back to that helper. An info icon opens DeviceTipsDialog, and the rlCashier row
 * is hidden when the current role is CASHIER. Views must be bound by ButterKnife before setupViews
 * runs, because setupViews reads and configures them.
 */
package com.velritia.panda.module.common.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.module.common.user.UserSession;

import cash.icon.GatheringPayeeActivity;

public class PayeeSettings extends BaseActivity {

    @BindView(R.id.ps_payee)
    CheckBox psPayee;
    @BindView(R.id.ps_devices)
    CheckBox psDevices;
    @BindView(R.id.ps_poundage)
    CheckBox psPoundage;
    @BindView(R.id.ps_quota)
    CheckBox psQuota;
    @BindView(R.id.rl_cashier)
    RelativeLayout rlCashier;

    /**
     * Holds the filter flags read and written by the check boxes. It is created in setupViews,
     * before any listener can fire.
     */
    private GatheringPayeeActivity payeeSettingsHelper;

    @OnClick(R.id.iv_device_info)
    void onDeviceInfoClicked() {
        // A new dialog is built on every tap.
        new DeviceTipsDialog(this).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payee_settings);
        // Binding must follow setContentView, because it looks the views up in the layout just
        // set.
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        setTitleWithBack("对账设置");
        payeeSettingsHelper = new GatheringPayeeActivity(this);
        // Each box is given its stored state before its listener is attached. This way the initial
        // setChecked call does not write the same value back to the helper.
        psPayee.setChecked(payeeSettingsHelper.isPayeeFilter());
        psPayee.setOnCheckedChangeListener(this::onPayeeChanged);
        psDevices.setChecked(payeeSettingsHelper.isDevicesFilter());
        psDevices.setOnCheckedChangeListener(this::onDevicesChanged);
        psPoundage.setChecked(payeeSettingsHelper.isPoundageFilter());
        psPoundage.setOnCheckedChangeListener(this::onPoundageChanged);
        psQuota.setChecked(payeeSettingsHelper.isQuotaFilter());
        psQuota.setOnCheckedChangeListener(this::onQuotaChanged);
        // Only hides the row. The check boxes are still set up the same way for every role.
        if (UserSession.getCurrentRole() == Role.CASHIER) {
            rlCashier.setVisibility(View.GONE);
        }
    }

    /**
     * Each handler ignores the button argument and passes isChecked directly to the matching
     * setter on the helper.
     */
    private void onPayeeChanged(CompoundButton buttonView, boolean isChecked) {
        payeeSettingsHelper.setPayeeFilter(isChecked);
    }

    private void onDevicesChanged(CompoundButton buttonView, boolean isChecked) {
        payeeSettingsHelper.setDevicesFilter(isChecked);
    }

    private void onPoundageChanged(CompoundButton buttonView, boolean isChecked) {
        payeeSettingsHelper.setPoundageFilter(isChecked);
    }

    private void onQuotaChanged(CompoundButton buttonView, boolean isChecked) {
        payeeSettingsHelper.setQuotaFilter(isChecked);
    }

}
