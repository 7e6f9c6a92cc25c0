/*
 * Binds a record row's three text views, found under the row's item view, to the ViewHolder's
 * fields and clears them on unbind.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class VipCardBuyRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipCardBuyRecordAdapter.ViewHolder target;

  @UiThread
  public VipCardBuyRecordAdapter$ViewHolder_ViewBinding(VipCardBuyRecordAdapter.ViewHolder target,
      View source) {
    // The source is the row view that the ViewHolder passes to ButterKnife.bind.
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is not a TextView.
    target.vcbrNum = Utils.findRequiredViewAsType(source, R.id.vcbr_num, "field 'vcbrNum'", TextView.class);
    target.vcbrTime = Utils.findRequiredViewAsType(source, R.id.vcbr_time, "field 'vcbrTime'", TextView.class);
    target.vcbrPrice = Utils.findRequiredViewAsType(source, R.id.vcbr_price, "field 'vcbrPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardBuyRecordAdapter.ViewHolder target = this.target;
    // Guards against a second unbind; the first call nulled target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vcbrNum = null;
    target.vcbrTime = null;
    target.vcbrPrice = null;
  }
}
