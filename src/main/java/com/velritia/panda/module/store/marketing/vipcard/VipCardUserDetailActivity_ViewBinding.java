/*
 * Connects VipCardUserDetailActivity's annotated fields and click method to views in its layout.
 * The constructor looks each view up by id, assigns it and wires the three row layouts to the
 * activity's onClick, and unbind clears all of this again. ButterKnife.bind(this) in the activity
 * creates this object with the window's decor view as the lookup root.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class VipCardUserDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private VipCardUserDetailActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity's
   * fields are gone.
   */
  private View viewConsumeLyt;

  private View viewRechargeLyt;

  private View viewChangeLyt;

  @UiThread
  public VipCardUserDetailActivity_ViewBinding(VipCardUserDetailActivity target) {
    // Uses the whole window as the root, so ids are searched across the full content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardUserDetailActivity_ViewBinding(final VipCardUserDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type; the
    // quoted text names the field in that error.
    target.vcudRefresh = Utils.findRequiredViewAsType(source, R.id.vcud_refresh, "field 'vcudRefresh'", SwipeRefreshLayout.class);
    target.vcudStoreName = Utils.findRequiredViewAsType(source, R.id.vcud_store_name, "field 'vcudStoreName'", TextView.class);
    target.vcudCardName = Utils.findRequiredViewAsType(source, R.id.vcud_card_name, "field 'vcudCardName'", TextView.class);
    target.vcudDiscount1 = Utils.findRequiredViewAsType(source, R.id.vcud_discount_1, "field 'vcudDiscount1'", ImageView.class);
    target.vcudDiscount2 = Utils.findRequiredViewAsType(source, R.id.vcud_discount_2, "field 'vcudDiscount2'", ImageView.class);
    target.vcudPhone = Utils.findRequiredViewAsType(source, R.id.vcud_phone, "field 'vcudPhone'", TextView.class);
    target.vcudAmount = Utils.findRequiredViewAsType(source, R.id.vcud_amount, "field 'vcudAmount'", TextView.class);
    target.vcudConsume = Utils.findRequiredViewAsType(source, R.id.vcud_consume, "field 'vcudConsume'", TextView.class);
    target.vcudRecharge = Utils.findRequiredViewAsType(source, R.id.vcud_recharge, "field 'vcudRecharge'", TextView.class);
    target.vcudCreateTime = Utils.findRequiredViewAsType(source, R.id.vcud_create_time, "field 'vcudCreateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vcud_consume_lyt, "method 'onClick'");
    viewConsumeLyt = view;
    // The debouncing listener drops further clicks on any debounced view until the main thread has
    // handled the first one, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vcud_recharge_lyt, "method 'onClick'");
    viewRechargeLyt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vcud_change_lyt, "method 'onClick'");
    viewChangeLyt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardUserDetailActivity target = this.target;
    // Calling unbind a second time fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vcudRefresh = null;
    target.vcudStoreName = null;
    target.vcudCardName = null;
    target.vcudDiscount1 = null;
    target.vcudDiscount2 = null;
    target.vcudPhone = null;
    target.vcudAmount = null;
    target.vcudConsume = null;
    target.vcudRecharge = null;
    target.vcudCreateTime = null;

    // Removing listeners stops taps from reaching a target whose fields are now null.
    viewConsumeLyt.setOnClickListener(null);
    viewConsumeLyt = null;
    viewRechargeLyt.setOnClickListener(null);
    viewRechargeLyt = null;
    viewChangeLyt.setOnClickListener(null);
    viewChangeLyt = null;
  }
}
