/*
 * Dialog for automatic settlement, built on LoadingDialog. Its layout offers two buttons: OK
 * closes the dialog, and the settlement account button opens BankcardActivity. Both buttons are
 * handled by a single method that chooses by view id.
 */
package com.velritia.panda.module.common.settlement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.panda.R;
import com.velritia.panda.module.store.user.activity.BankcardActivity;

import ui.dialog.LoadingDialog;

/**
 * 自动结算弹出框
 */
public class SettlementAutoDialog extends LoadingDialog {

    @BindView(R.id.sa_settlement_account)
    Button saSettlementAccount;
    @BindView(R.id.sa_ok)
    Button saOk;

    public SettlementAutoDialog(Context context) {
        super(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_settlement_auto);
        // Binding must follow setContentView, because the buttons live in that layout.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.sa_ok, R.id.sa_settlement_account})
    public void onViewClicked(View view) {
        // OK cancels the dialog. The account button starts BankcardActivity from the dialog's
        // context and leaves the dialog open. Any other id does nothing.
        switch (view.getId()) {
            case R.id.sa_ok:
                cancel();
                break;
            case R.id.sa_settlement_account:
                Intent intent = new Intent(getContext(), BankcardActivity.class);
                getContext().startActivity(intent);
                break;
        }
    }
}
