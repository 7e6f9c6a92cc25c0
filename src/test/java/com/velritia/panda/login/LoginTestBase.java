package com.velritia.panda.login;

import android.app.Activity;
import android.widget.TextView;

import com.velritia.panda.AppTest;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.module.common.user.UserSession;

import org.junit.Before;

import java.lang.reflect.Field;

import app.finance.user.FinanceUser;
import cashier.session.ClerkUser;
import store.StoreManager;

/**
 * Login tests: each starts as a fresh process with nothing signed in (the sessions' singletons cache the user in
 * memory, and Robolectric keeps static state from test to test).
 */
public abstract class LoginTestBase extends AppTest {

    /** Types the phone, taps "获取验证码", waits for the countdown and returns the code the stand-in sent. */
    static String requestCode(Activity screen, int phoneId, int getCodeId, String phone) {
        type(screen, phoneId, phone);
        click(screen, getCodeId);
        TextView getCode = (TextView) screen.findViewById(getCodeId);
        // The countdown starts only after the code request is answered, so the code has been
        // recorded before it is read.
        waitUntil(() -> getCode.getText().toString().endsWith("秒后重试"));
        return server.lastSmsCode(phone);
    }
}
