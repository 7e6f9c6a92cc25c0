/*
 * Shows the password login screen. It picks a title from the current session role, then puts the
 * fragment made by PwdLoginFragmentFactory into the fl_container view.
 */
package com.velritia.panda.module.store.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velritia.panda.R;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.common.rxlifecycle.components.support.RxBaseActivity;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.store.user.fragment.PwdLoginFragmentFactory;

public final class PwdLoginActivity extends RxBaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_login);

        // This fallback title stays when the role is null or is neither CASHIER nor FINANCIER.
        String title = "密码登陆";
        Role role = UserSession.getCurrentRole();
        if (role != null) {
            switch (role) {
                case CASHIER:
                    title = "收银员登录";
                    break;
                case FINANCIER:
                    title = "财务登录";
                    break;
                default:
                    break;
            }
        }
        setTitleWithBack(title);

        // replace swaps out any fragment already in fl_container instead of stacking the new one
        // on top of it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, (Fragment) PwdLoginFragmentFactory.Factory.create())
                .commit();
    }
}
