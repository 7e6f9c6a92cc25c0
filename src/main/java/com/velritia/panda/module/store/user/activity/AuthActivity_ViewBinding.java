/*
 * Binds the five AuthActivity views from a view tree and clears them on unbind. The admin block is
 * bound as a plain View, since the activity only changes its visibility. The text fields are
 * checked to be TextViews, and any missing id makes its lookup fail.
 */
package com.velritia.panda.module.store.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class AuthActivity_ViewBinding implements Unbinder {
    private AuthActivity target;

    @UiThread
    public AuthActivity_ViewBinding(AuthActivity target) {
        // Searches the activity's whole decor view, so binding must follow setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthActivity_ViewBinding(AuthActivity target, View source) {
        this.target = target;

        target.mVAdmin = Utils.findRequiredView(source, R.id.auth_admin, "field 'mVAdmin'");
        target.mTVAdminName = Utils.findRequiredViewAsType(source, R.id.auth_admin_name, "field 'mTVAdminName'", TextView.class);
        target.mTVAdminId = Utils.findRequiredViewAsType(source, R.id.auth_admin_id, "field 'mTVAdminId'", TextView.class);
        target.mTVRateWx = Utils.findRequiredViewAsType(source, R.id.auth_rate_wx, "field 'mTVRateWx'", TextView.class);
        target.mTVRateZfb = Utils.findRequiredViewAsType(source, R.id.auth_rate_zfb, "field 'mTVRateZfb'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthActivity target = this.target;
        // A second unbind throws; target is nulled next so that any later call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the layout views.
        target.mVAdmin = null;
        target.mTVAdminName = null;
        target.mTVAdminId = null;
        target.mTVRateWx = null;
        target.mTVRateZfb = null;
    }
}
