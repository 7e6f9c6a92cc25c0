/*
 * Fills the seven view fields of a VipCardListAdapter.ViewHolder from one item view, and nulls
 * them on unbind. No click listeners are attached, so unbinding only clears fields. Any of the
 * seven ids missing from the item layout, or of the wrong type, makes construction throw, so the
 * holder cannot be built from a mismatched layout.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class VipCardListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private VipCardListAdapter.ViewHolder target;

    @UiThread
    public VipCardListAdapter$ViewHolder_ViewBinding(VipCardListAdapter.ViewHolder target, View source) {
        this.target = target;

        // card is looked up as a plain View with no cast, so any view type with this id is
        // accepted.
        target.card = Utils.findRequiredView(source, R.id.vc_card, "field 'card'");
        target.storeName = Utils.findRequiredViewAsType(source, R.id.vc_store_name, "field 'storeName'", TextView.class);
        target.cardName = Utils.findRequiredViewAsType(source, R.id.vc_card_name, "field 'cardName'", TextView.class);
        // The two discount views and the mask and mark views must all be ImageViews, or the lookup
        // throws.
        target.discount1 = Utils.findRequiredViewAsType(source, R.id.vc_discount_1, "field 'discount1'", ImageView.class);
        target.discount2 = Utils.findRequiredViewAsType(source, R.id.vc_discount_2, "field 'discount2'", ImageView.class);
        target.mask = Utils.findRequiredViewAsType(source, R.id.vc_mask, "field 'mask'", ImageView.class);
        target.mark = Utils.findRequiredViewAsType(source, R.id.vc_mark, "field 'mark'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipCardListAdapter.ViewHolder target = this.target;
        // Clearing the target makes a later second call throw instead of silently doing nothing.
        if (target != null) {
            this.target = null;
            target.card = null;
            target.storeName = null;
            target.cardName = null;
            target.discount1 = null;
            target.discount2 = null;
            target.mask = null;
            target.mark = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
