/*
 * Binds the password grid of RefundPwdVerifyActivity from a view tree and clears it again on
 * unbind. The lookup fails if R.id.password_box is absent or is not a GridPasswordView.
 */
package com.velritia.panda.module.store.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.velritia.panda.widget.gridpasswordview.GridPasswordView;

public class RefundPwdVerifyActivity_ViewBinding implements Unbinder {
    private RefundPwdVerifyActivity target;

    @UiThread
    public RefundPwdVerifyActivity_ViewBinding(RefundPwdVerifyActivity target) {
        // Searches the activity's whole decor view, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundPwdVerifyActivity_ViewBinding(RefundPwdVerifyActivity target, View source) {
        this.target = target;

        target.gridPasswordView = Utils.findRequiredViewAsType(source, R.id.password_box, "field 'gridPasswordView'", GridPasswordView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundPwdVerifyActivity target = this.target;
        // A second unbind throws instead of silently nulling fields again; target is cleared next
        // so that any later call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridPasswordView = null;
    }
}
