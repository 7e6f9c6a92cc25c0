/*
 * Fills the three text fields of a VipCardUserRecordAdapter row holder from its item view, as
 * ButterKnife.bind(this, itemView) in the holder's constructor asks, and clears them in unbind.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class VipCardUserRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipCardUserRecordAdapter.ViewHolder holder;

  @UiThread
  public VipCardUserRecordAdapter$ViewHolder_ViewBinding(VipCardUserRecordAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Throws if an id is missing from the row layout or has another type; the quoted text names
    // the field.
    holder.fansPhone = Utils.findRequiredViewAsType(source, R.id.vcur_fans_phone, "field 'fansPhone'", TextView.class);
    holder.date = Utils.findRequiredViewAsType(source, R.id.vcur_date, "field 'date'", TextView.class);
    holder.cardName = Utils.findRequiredViewAsType(source, R.id.vcur_card_name, "field 'cardName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardUserRecordAdapter.ViewHolder holder = this.holder;
    // A second unbind fails here instead of clearing again.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.fansPhone = null;
    holder.date = null;
    holder.cardName = null;
  }
}
