/*
 * Binds a header row's category label to the HeaderHolder's cocCat field and releases it on
 * unbind, which throws if called twice.
 */
package com.velritia.panda.module.common.cash.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CateOrderAdapter$HeaderHolder_ViewBinding implements Unbinder {
    private CateOrderAdapter.HeaderHolder target;

    @UiThread
    public CateOrderAdapter$HeaderHolder_ViewBinding(CateOrderAdapter.HeaderHolder target, View source) {
        this.target = target;
        // The lookup throws if the header layout lacks coc_cat or the view is not a TextView.
        target.cocCat = Utils.findRequiredViewAsType(source, R.id.coc_cat, "field 'cocCat'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CateOrderAdapter.HeaderHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cocCat = null;
    }
}
