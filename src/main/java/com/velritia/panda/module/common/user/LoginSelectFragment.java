/*
 * Dialog fragment offering three login roles. Each role button starts the matching login activity,
 * and the close button dismisses the dialog. The role buttons do not dismiss it, so the dialog
 * remains beneath the activity they start.
 */
package com.velritia.panda.module.common.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.velritia.panda.R;
import com.velritia.panda.module.cashier.user.activity.CashierLoginActivity;
import com.velritia.panda.module.finance.user.activity.FinanceLoginActivity;
import com.velritia.panda.module.store.user.activity.StoreLoginActivity;

import ui.fragment.BaseDialogFragment;

public class LoginSelectFragment extends BaseDialogFragment {

    @OnClick(R.id.ls_manager)
    void exManager() {
        startActivity(new Intent(getContext(), StoreLoginActivity.class));
    }

    @OnClick(R.id.ls_cashier)
    void exCashier() {
        startActivity(new Intent(getContext(), CashierLoginActivity.class));
    }

    @OnClick(R.id.ls_financier)
    void exFinancier() {
        startActivity(new Intent(getContext(), FinanceLoginActivity.class));
    }

    @OnClick(R.id.ls_close)
    void close() {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, as the fragment framework attaches the
        // returned view itself.
        return inflater.inflate(R.layout.fragment_login_select, container, false);
    }
}
