/*
 * Binds StoreLoginActivity's rgLogin by looking up R.id.rg_login in a view, the window's decor
 * view when none is given, and fails if the view is missing or is not a RadioGroup. unbind clears
 * both the field and the stored target.
 */
package com.velritia.panda.module.store.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class StoreLoginActivity_ViewBinding implements Unbinder {
    private StoreLoginActivity target;

    @UiThread
    public StoreLoginActivity_ViewBinding(StoreLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreLoginActivity_ViewBinding(StoreLoginActivity target, View source) {
        this.target = target;

        target.rgLogin = Utils.findRequiredViewAsType(source, R.id.rg_login, "field 'rgLogin'", RadioGroup.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        StoreLoginActivity target = this.target;
        // A cleared target means unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rgLogin = null;
    }
}
