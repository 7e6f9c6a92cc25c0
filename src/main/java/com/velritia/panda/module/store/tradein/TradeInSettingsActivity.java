/*
 * Settings screen for the trade-in event: a checkbox turns the event on, a field holds its amount,
 * and a confirm button saves. onCreate binds the views, creates the presenter and requests the
 * current settings. showSettings fills the checkbox and field, and keeps the loaded amount in
 * huangouAmount so that re-checking the box can restore it. Saving sends "0" when the box is
 * unchecked, and otherwise the typed amount once it passes the checks.
 */
package com.velritia.panda.module.store.tradein;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.tools.MoneyUtils;
import com.velritia.panda.dao.entity.common.StoreInfoExt;
import com.velritia.panda.widget.view.DecimalInputFilter;

/**
 * 换购活动设置Activity
 */
public class TradeInSettingsActivity extends BaseActivity implements TradeInContract.TradeInView {

    private TradeInContract.TradeInPresenter presenter;

    @BindView(R.id.cb_event)
    CheckBox cbEvent;
    @BindView(R.id.edt_amount)
    EditText edtAmount;

    /**
     * Last amount loaded from the server; null until showSettings runs.
     */
    private String huangouAmount;


    @OnCheckedChanged(R.id.cb_event)
    void onEventChanged(boolean checked) {
        edtAmount.setEnabled(checked);
        // Unchecking clears the field, so stale text is not carried over when the event is turned
        // on again.
        if (!checked) {
            edtAmount.setText("");
        } else {
            // Re-checking restores the stored amount only when it is non-empty and not equal to 0.
            // For example, a stored "15.5" returns to the field, while "0" leaves it empty.
            if (!TextUtils.isEmpty(huangouAmount) && !MoneyUtils.isEqualTo(huangouAmount, "0")) {
                edtAmount.setText(huangouAmount);
            }
        }
    }

    @OnClick(R.id.btn_confirm)
    void onSaveClicked(View view) {
        // With the box unchecked the amount stays "0". It passes the empty test, and the validity
        // test below only runs when the box is checked.
        String amount = "0";
        if (cbEvent.isChecked()) {
            amount = edtAmount.getText().toString();
        }
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showToast(this, "请输入换购金额");
            return;
        }
        if (cbEvent.isChecked() && MoneyUtils.isInvalidAmount(amount, "")) {
            ToastUtils.showToast(this, "请输入正确的金额");
            return;
        }
        presenter.saveAmount(amount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_in_settings);
        ButterKnife.bind(this);
        setTitleWithBack("换购活动设置");
        presenter = new TradeInPresenterImpl(this);
        loadSettings();
        setupFilters();
    }

    private void setupFilters() {
        // Replaces any filters the layout set with a single DecimalInputFilter.
        edtAmount.setFilters(new InputFilter[]{new DecimalInputFilter()});
    }

    private void loadSettings() {
        presenter.loadSettings();
    }

    @Override
    public void onRetry() {
        // Only shows the loading indicator; it does not reload the settings.
        showLoading();
    }

    @Override
    public void hideError() {
        hideLoading();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showSettings(StoreInfoExt storeInfo) {
        huangouAmount = storeInfo.getHuangou_amount();

        // The event counts as enabled only when the stored amount is above 0. If setChecked
        // changes the box's state, onEventChanged also runs, so an enabled event sets the field
        // text twice.
        boolean enable = MoneyUtils.isPositive(huangouAmount, 0.0F);
        cbEvent.setChecked(enable);
        if (enable) {
            edtAmount.setText(huangouAmount);
        }
    }

}
