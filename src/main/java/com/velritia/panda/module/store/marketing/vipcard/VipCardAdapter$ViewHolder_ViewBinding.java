/*
 * Looks up the eight views of a card row by resource id inside the given row view and stores them
 * on a VipCardAdapter.ViewHolder; unbind nulls them again. The findRequired lookups need every
 * listed id to exist in the row layout, with the view type declared for its field, so renaming or
 * retyping a view in the layout must be matched here.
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
import com.selvania.schartview.CircleProgressView;

public class VipCardAdapter$ViewHolder_ViewBinding implements Unbinder {
    private VipCardAdapter.ViewHolder target;

    @UiThread
    public VipCardAdapter$ViewHolder_ViewBinding(VipCardAdapter.ViewHolder target, View source) {
        this.target = target;

        // card is kept as a plain View because the adapter only animates its scale.
        target.card = Utils.findRequiredView(source, R.id.vc_card, "field 'card'");
        target.cardName = Utils.findRequiredViewAsType(source, R.id.vc_card_name, "field 'cardName'", TextView.class);
        target.discount1 = Utils.findRequiredViewAsType(source, R.id.vc_discount_1, "field 'discount1'", ImageView.class);
        target.discount2 = Utils.findRequiredViewAsType(source, R.id.vc_discount_2, "field 'discount2'", ImageView.class);
        target.mask = Utils.findRequiredViewAsType(source, R.id.vc_mask, "field 'mask'", ImageView.class);
        target.mark = Utils.findRequiredViewAsType(source, R.id.vc_mark, "field 'mark'", ImageView.class);
        target.openCount = Utils.findRequiredViewAsType(source, R.id.vc_open_count, "field 'openCount'", TextView.class);
        target.openPercent = Utils.findRequiredViewAsType(source, R.id.vc_open_percent, "field 'openPercent'", CircleProgressView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipCardAdapter.ViewHolder target = this.target;
        // Clearing target before the fields makes any repeated unbind call throw rather than run
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.card = null;
        target.cardName = null;
        target.discount1 = null;
        target.discount2 = null;
        target.mask = null;
        target.mark = null;
        target.openCount = null;
        target.openPercent = null;
    }
}
