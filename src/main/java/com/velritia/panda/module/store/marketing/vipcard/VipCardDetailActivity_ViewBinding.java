/*
 * Connects VipCardDetailActivity's annotated fields and click handler to the views of its layout,
 * and takes them apart again. The constructor looks up each view by id under source and casts it
 * to the field's type. It also attaches debounced click listeners to the operate and holder-list
 * buttons, both calling the activity's onClick. unbind clears the activity fields and the
 * listeners and can succeed only once per binding.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.selvania.schartview.CircleChartView;

public class VipCardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private VipCardDetailActivity target;

  /**
   * Kept so unbind can detach the click listener from this view after the activity field is
   * nulled.
   */
  private View viewVcdOperate;

  private View viewVcdVips;

  @UiThread
  public VipCardDetailActivity_ViewBinding(VipCardDetailActivity target) {
    // Binds against the window's root view, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardDetailActivity_ViewBinding(final VipCardDetailActivity target, View source) {
    this.target = target;

    View view;
    target.vcdRefresh = Utils.findRequiredViewAsType(source, R.id.vcd_refresh, "field 'vcdRefresh'", SwipeRefreshLayout.class);
    // A missing view makes findRequiredView throw, with this text naming the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.vcd_operate, "field 'vcdOperate' and method 'onClick'");
    target.vcdOperate = Utils.castView(view, R.id.vcd_operate, "field 'vcdOperate'", Button.class);
    viewVcdOperate = view;
    // The debouncing listener drops clicks that follow in quick succession, so a double tap does
    // not open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vcdCardName = Utils.findRequiredViewAsType(source, R.id.vcd_card_name, "field 'vcdCardName'", TextView.class);
    target.vcdCardNum = Utils.findRequiredViewAsType(source, R.id.vcd_card_num, "field 'vcdCardNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vcd_vips, "field 'vcdVips' and method 'onClick'");
    target.vcdVips = Utils.castView(view, R.id.vcd_vips, "field 'vcdVips'", Button.class);
    viewVcdVips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vcdChart = Utils.findRequiredViewAsType(source, R.id.vcd_chart, "field 'vcdChart'", CircleChartView.class);
    target.vcdName = Utils.findRequiredViewAsType(source, R.id.vcd_name, "field 'vcdName'", TextView.class);
    target.vcdAmount = Utils.findRequiredViewAsType(source, R.id.vcd_amount, "field 'vcdAmount'", TextView.class);
    target.vcdDiscount = Utils.findRequiredViewAsType(source, R.id.vcd_discount, "field 'vcdDiscount'", TextView.class);
    target.vcdPayGiving = Utils.findRequiredViewAsType(source, R.id.vcd_pay_giving, "field 'vcdPayGiving'", TextView.class);
    target.vcdRechargeGiving = Utils.findRequiredViewAsType(source, R.id.vcd_recharge_giving, "field 'vcdRechargeGiving'", TextView.class);
    target.vcdRechargeMin = Utils.findRequiredViewAsType(source, R.id.vcd_recharge_min, "field 'vcdRechargeMin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardDetailActivity target = this.target;
    // A second unbind fails fast instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vcdRefresh = null;
    target.vcdOperate = null;
    target.vcdCardName = null;
    target.vcdCardNum = null;
    target.vcdVips = null;
    target.vcdChart = null;
    target.vcdName = null;
    target.vcdAmount = null;
    target.vcdDiscount = null;
    target.vcdPayGiving = null;
    target.vcdRechargeGiving = null;
    target.vcdRechargeMin = null;

    // Removing the listeners stops them from calling onClick on the activity after release.
    viewVcdOperate.setOnClickListener(null);
    viewVcdOperate = null;
    viewVcdVips.setOnClickListener(null);
    viewVcdVips = null;
  }
}
