/*
 * Connects a FissionAdapter.ViewHolder to the views of its row. The constructor looks up each view
 * by id inside source and stores it in the matching holder field, and unbind sets those fields
 * back to null. ButterKnife.bind in the holder's constructor finds this class from the holder's
 * class name, so this class's name and package must stay as they are. The holder fields are
 * package-private, which is what lets this class, in the same package, assign them. Each field set
 * in the constructor has a matching null assignment in unbind, so the two lists must change
 * together.
 */
package com.velritia.panda.module.store.marketing.fission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class FissionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null only after unbind has run, which is how a second call to unbind is detected.
   */
  private FissionAdapter.ViewHolder target;

  @UiThread
  public FissionAdapter$ViewHolder_ViewBinding(FissionAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class. The quoted string names the field in that error.
    target.fissionPassCount = Utils.findRequiredViewAsType(source, R.id.fission_pass_count, "field 'fissionPassCount'", TextView.class);
    target.fissionUseCount = Utils.findRequiredViewAsType(source, R.id.fission_use_count, "field 'fissionUseCount'", TextView.class);
    target.fissionTotalAmount = Utils.findRequiredViewAsType(source, R.id.fission_total_amount, "field 'fissionTotalAmount'", TextView.class);
    target.fissionDiscountAmount = Utils.findRequiredViewAsType(source, R.id.fission_discount_amount, "field 'fissionDiscountAmount'", TextView.class);
    target.fissionDatePeriod = Utils.findRequiredViewAsType(source, R.id.fission_date_period, "field 'fissionDatePeriod'", TextView.class);
    target.fissionDateRemain = Utils.findRequiredViewAsType(source, R.id.fission_date_remain, "field 'fissionDateRemain'", TextView.class);
    target.fissionCouponAmount = Utils.findRequiredViewAsType(source, R.id.fission_coupon_amount, "field 'fissionCouponAmount'", TextView.class);
    target.fissionRule = Utils.findRequiredViewAsType(source, R.id.fission_rule, "field 'fissionRule'", TextView.class);
    target.fissionCouponRemain = Utils.findRequiredViewAsType(source, R.id.fission_coupon_remain, "field 'fissionCouponRemain'", TextView.class);
    // The three bottom controls are bound as Button. Each of the other fields is bound as a
    // TextView.
    target.fissionLeft = Utils.findRequiredViewAsType(source, R.id.fission_left, "field 'fissionLeft'", Button.class);
    target.fissionData = Utils.findRequiredViewAsType(source, R.id.fission_data, "field 'fissionData'", Button.class);
    target.fissionRight = Utils.findRequiredViewAsType(source, R.id.fission_right, "field 'fissionRight'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FissionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the holder from holding on to the row's views after
    // unbinding.
    target.fissionPassCount = null;
    target.fissionUseCount = null;
    target.fissionTotalAmount = null;
    target.fissionDiscountAmount = null;
    target.fissionDatePeriod = null;
    target.fissionDateRemain = null;
    target.fissionCouponAmount = null;
    target.fissionRule = null;
    target.fissionCouponRemain = null;
    target.fissionLeft = null;
    target.fissionData = null;
    target.fissionRight = null;
  }
}
