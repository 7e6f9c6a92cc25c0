/*
 * Collects a new password in a grid input. Once every cell is filled, it passes the password to a
 * PasswordResetFragment added in pwd_fragment, then empties the grid so it can take another entry.
 */
package com.velritia.panda.module.store.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.module.store.user.fragment.PasswordResetFragment;
import com.velritia.panda.widget.gridpasswordview.GridPasswordView;

public class PwdResetActivity extends BaseActivity {
    private GridPasswordView passwordBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_reset);
        setTitleWithBack("重置密码");
        // The left title image works as the back button and goes through onBackPressed, so it gets
        // the same back handling as the system back key.
        getLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView mPr = (TextView)findViewById(R.id.pr_prompt);
        passwordBox = (GridPasswordView) findViewById(R.id.password_box);
        mPr.setText("请输入新密码");
        passwordBox.setPasswordListener(new GridPasswordView.PasswordListener() {
            @Override
            public void onTextChanged(String oldPwd) {
            }

            @Override
            public void onInputFinished(String newPwd) {
                // The fragment receives the entered password in its arguments under the key
                // new_pwd.
                PasswordResetFragment f = new PasswordResetFragment();
                Bundle ago = new Bundle();
                ago.putString("new_pwd",newPwd);
                f.setArguments(ago);
                addFragmentWithOptions(R.id.pwd_fragment, f, true, false);
                passwordBox.clearPassword();
            }
        });
        // Focus is requested from a posted runnable, so it runs after onCreate has returned
        // instead of during it.
        postRunnable(new Runnable() {
            @Override
            public void run() {
                passwordBox.requestFocus();
            }
        });
    }
}
