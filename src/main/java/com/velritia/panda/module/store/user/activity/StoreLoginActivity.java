/*
 * Shows the store manager login screen, where two radio tabs swap fragments in one container. The
 * father tab shows the FATHER_TAG or PWD_TAG fragment, whichever it showed last, and the son tab
 * shows the SonLoginFragment. showFragment reuses a fragment found under its tag or builds a new
 * one, and records any non-son tag so switching back restores it. A UserEvent of type 0 closes the
 * screen.
 */
package com.velritia.panda.module.store.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.module.common.event.UserEvent;
import com.velritia.panda.module.store.user.fragment.FatherLoginFragment;
import com.velritia.panda.module.store.user.fragment.PwdLoginFragmentFactory;
import com.velritia.panda.module.store.user.fragment.SonLoginFragment;

public class StoreLoginActivity extends BaseActivity {
    public static final String FATHER_TAG = "FatherLoginFragment";
    public static final String SON_TAG = "SonLoginFragment";
    public static final String PWD_TAG = "PwdLoginFragment";
    @BindView(R.id.rg_login)
    RadioGroup rgLogin;

    private Fragment currentFragment;
    // 总店页签上次显示的登录方式（验证码或密码）
    private String fatherTag = FATHER_TAG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_login);
        ButterKnife.bind(this);
        setTitleWithBack("店长登录");

        // Starts on the father tab's default fragment.
        rgLogin.setOnCheckedChangeListener((group, checkedId) -> onTabChecked(group, checkedId));
        showFragment(FATHER_TAG);
    }

    private void onTabChecked(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_father:
                showFragment(fatherTag);
                break;
            case R.id.rb_son:
                showFragment(SON_TAG);
                break;
        }
    }

    /**
     * Only event type 0 finishes the activity; other types are ignored.
     */
    public void onEvent(final UserEvent userEvent) {
        if (userEvent.getEventType() == 0) {
            finish();
        }
    }

    /**
     * Example: showing PWD_TAG sets fatherTag, so leaving for the son tab and coming back shows
     * the password fragment again.
     */
    public void showFragment(final String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment == null) {
            switch (tag) {
                case FATHER_TAG:
                    fragment = new FatherLoginFragment();
                    break;
                case SON_TAG:
                    fragment = new SonLoginFragment();
                    break;
                case PWD_TAG:
                    fragment = PwdLoginFragmentFactory.Factory.newInstance();
                    break;
            }
        }

        currentFragment = fragment;
        if (!SON_TAG.equals(tag)) {
            fatherTag = tag;
        }
        transaction.replace(R.id.fl_container, fragment, tag);
        transaction.commit();
    }
}
