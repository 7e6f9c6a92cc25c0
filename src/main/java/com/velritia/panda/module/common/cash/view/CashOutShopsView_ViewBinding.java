/*
 * Binds CashOutShopsView's store TableLayout to mTLShop with ButterKnife, throwing
 * IllegalStateException if the id is absent. unbind clears that field.
 */
package com.velritia.panda.module.common.cash.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CashOutShopsView_ViewBinding implements Unbinder {
    private CashOutShopsView target;

    @UiThread
    public CashOutShopsView_ViewBinding(CashOutShopsView target, View source) {
        this.target = target;

        target.mTLShop = Utils.findRequiredViewAsType(source, R.id.cos_shop_table, "field 'mTLShop'", TableLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashOutShopsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing makes a second unbind fail the guard above.
        this.target = null;

        target.mTLShop = null;
    }
}
