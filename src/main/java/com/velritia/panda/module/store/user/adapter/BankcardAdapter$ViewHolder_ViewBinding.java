/*
 * Binds the five views of a bank card list row (logo, name, type, masked card number and selection
 * mark) into a BankcardAdapter.ViewHolder, and releases them later. The constructor runs on the UI
 * thread with the inflated row, and unbind drops the references so the holder no longer keeps the
 * views.
 */
package com.velritia.panda.module.store.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class BankcardAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BankcardAdapter.ViewHolder target;

    @UiThread
    public BankcardAdapter$ViewHolder_ViewBinding(BankcardAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if the row layout lacks the id or the view has another type;
        // the quoted text names the field in that error.
        target.logo = Utils.findRequiredViewAsType(source, R.id.bank_logo, "field 'logo'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'name'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.bank_type, "field 'type'", TextView.class);
        target.card = Utils.findRequiredViewAsType(source, R.id.bank_card, "field 'card'", TextView.class);
        target.selected = Utils.findRequiredViewAsType(source, R.id.bank_selected, "field 'selected'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BankcardAdapter.ViewHolder target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logo = null;
        target.name = null;
        target.type = null;
        target.card = null;
        target.selected = null;
    }
}
