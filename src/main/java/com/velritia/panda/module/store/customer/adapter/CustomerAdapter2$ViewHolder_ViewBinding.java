/*
 * Fills the avatar, name and remark fields of a CustomerAdapter2 row holder from views found under
 * the row root, and sets them back to null on unbind. Each lookup checks the view's type and
 * throws if the id is missing, so the row layout must contain all three ids.
 */
package com.velritia.panda.module.store.customer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CustomerAdapter2$ViewHolder_ViewBinding implements Unbinder {
    private CustomerAdapter2.ViewHolder target;

    @UiThread
    public CustomerAdapter2$ViewHolder_ViewBinding(CustomerAdapter2.ViewHolder target, View source) {
        this.target = target;

        target.avatar = Utils.findRequiredViewAsType(source, R.id.customer_avatar, "field 'avatar'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'name'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.customer_remark, "field 'remark'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local so its fields can still be cleared after the binding
        // drops its own reference; a second call throws.
        CustomerAdapter2.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.avatar = null;
        target.name = null;
        target.remark = null;
    }
}
