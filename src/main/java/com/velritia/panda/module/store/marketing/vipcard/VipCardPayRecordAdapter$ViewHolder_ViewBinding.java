/*
 * Fills the count, date and amount text views of a VipCardPayRecordAdapter row holder from the
 * inflated item view, and clears them on unbind. Each lookup fails at once if the id is missing or
 * the view is not a TextView.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class VipCardPayRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipCardPayRecordAdapter.ViewHolder target;

  /**
   * Takes the row's own view as the source, because a holder has no window to search.
   */
  @UiThread
  public VipCardPayRecordAdapter$ViewHolder_ViewBinding(VipCardPayRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.count = Utils.findRequiredViewAsType(source, R.id.vcpr_count, "field 'count'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.vcpr_date, "field 'date'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.vcpr_amount, "field 'amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardPayRecordAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.count = null;
    target.date = null;
    target.amount = null;
  }
}
