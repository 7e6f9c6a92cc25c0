/*
 * Binds LoginTermsActivity's termsContent field to the R.id.terms_content text view and clears it
 * on unbind. The one-argument constructor searches the activity's decor view.
 */
package com.velritia.panda.module.store.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class LoginTermsActivity_ViewBinding implements Unbinder {

    private LoginTermsActivity target;

    @UiThread
    public LoginTermsActivity_ViewBinding(LoginTermsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginTermsActivity_ViewBinding(LoginTermsActivity target, View source) {
        this.target = target;

        target.termsContent = Utils.findRequiredViewAsType(source, R.id.terms_content, "field 'termsContent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginTermsActivity target = this.target;
        // Throws on a second unbind because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.termsContent = null;
    }
}
