/*
 * Connects CustomerActivity2's twenty view fields to the views in its layout and routes clicks on
 * the three tab buttons and the operate button to onViewClicked. Those four views are kept in
 * private fields only so unbind can remove their listeners. unbind nulls every field and detaches
 * the listeners, and it may run once.
 */
package com.velritia.panda.module.store.customer.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.selvania.ezwidget.ezrecyclerview.EZRecyclerView;

public class CustomerActivity2_ViewBinding implements Unbinder {
  private CustomerActivity2 target;

  /**
   * These four references to the clickable views outlive the constructor so unbind can detach
   * their listeners.
   */
  private View customer_tab_traffic;

  private View customer_tab_price;

  private View customer_tab_repeat;

  private View customer_operate;

  @UiThread
  public CustomerActivity2_ViewBinding(CustomerActivity2 target) {
    // Searches the activity window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of the wrong class fails during binding
   * instead of leaving a null field. Each clickable view is found once, cast into its typed field,
   * stored for unbind and given a listener.
   */
  @UiThread
  public CustomerActivity2_ViewBinding(final CustomerActivity2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.customer_tab_traffic, "field 'customerTabTraffic' and method 'onViewClicked'");
    target.customerTabTraffic = Utils.castView(view, R.id.customer_tab_traffic, "field 'customerTabTraffic'", RadioButton.class);
    customer_tab_traffic = view;
    // The debouncing listener suppresses rapid repeated clicks. All four listeners pass the
    // clicked view to onViewClicked, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_tab_price, "field 'customerTabPrice' and method 'onViewClicked'");
    target.customerTabPrice = Utils.castView(view, R.id.customer_tab_price, "field 'customerTabPrice'", RadioButton.class);
    customer_tab_price = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_tab_repeat, "field 'customerTabRepeat' and method 'onViewClicked'");
    target.customerTabRepeat = Utils.castView(view, R.id.customer_tab_repeat, "field 'customerTabRepeat'", RadioButton.class);
    customer_tab_repeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the views are plain field bindings with no listener and are not kept for
    // unbind.
    target.customerTabRg = Utils.findRequiredViewAsType(source, R.id.customer_tab_rg, "field 'customerTabRg'", RadioGroup.class);
    target.customerPriceAmount = Utils.findRequiredViewAsType(source, R.id.customer_price_amount, "field 'customerPriceAmount'", TextView.class);
    target.customerPriceDesc = Utils.findRequiredViewAsType(source, R.id.customer_price_desc, "field 'customerPriceDesc'", TextView.class);
    target.customerPrice = Utils.findRequiredViewAsType(source, R.id.customer_price, "field 'customerPrice'", LinearLayout.class);
    target.customerRepeatCount = Utils.findRequiredViewAsType(source, R.id.customer_repeat_count, "field 'customerRepeatCount'", TextView.class);
    target.customerRepeatCountDesc = Utils.findRequiredViewAsType(source, R.id.customer_repeat_count_desc, "field 'customerRepeatCountDesc'", TextView.class);
    target.customerRepeatRatio = Utils.findRequiredViewAsType(source, R.id.customer_repeat_ratio, "field 'customerRepeatRatio'", TextView.class);
    target.customerRepeatRatioDesc = Utils.findRequiredViewAsType(source, R.id.customer_repeat_ratio_desc, "field 'customerRepeatRatioDesc'", TextView.class);
    target.customerRepeat = Utils.findRequiredViewAsType(source, R.id.customer_repeat, "field 'customerRepeat'", LinearLayout.class);
    target.customerTrafficCount = Utils.findRequiredViewAsType(source, R.id.customer_traffic_count, "field 'customerTrafficCount'", TextView.class);
    target.customerTrafficCountDesc = Utils.findRequiredViewAsType(source, R.id.customer_traffic_count_desc, "field 'customerTrafficCountDesc'", TextView.class);
    target.customerTrafficTotal = Utils.findRequiredViewAsType(source, R.id.customer_traffic_total, "field 'customerTrafficTotal'", TextView.class);
    target.customerTrafficTotalDesc = Utils.findRequiredViewAsType(source, R.id.customer_traffic_total_desc, "field 'customerTrafficTotalDesc'", TextView.class);
    target.customerTraffic = Utils.findRequiredViewAsType(source, R.id.customer_traffic, "field 'customerTraffic'", LinearLayout.class);
    target.customerStatisticsRv = Utils.findRequiredViewAsType(source, R.id.customer_statistics_rv, "field 'customerStatisticsRv'", EZRecyclerView.class);
    target.customerExpirationTime = Utils.findRequiredViewAsType(source, R.id.customer_expiration_time, "field 'customerExpirationTime'", TextView.class);
    // The operate button follows the same pattern as the tabs: typed field, stored reference and a
    // forwarding click listener.
    view = Utils.findRequiredView(source, R.id.customer_operate, "field 'customerOperate' and method 'onViewClicked'");
    target.customerOperate = Utils.castView(view, R.id.customer_operate, "field 'customerOperate'", TextView.class);
    customer_operate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing this.target first means a second call throws IllegalStateException instead of
   * silently running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomerActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerTabTraffic = null;
    target.customerTabPrice = null;
    target.customerTabRepeat = null;
    target.customerTabRg = null;
    target.customerPriceAmount = null;
    target.customerPriceDesc = null;
    target.customerPrice = null;
    target.customerRepeatCount = null;
    target.customerRepeatCountDesc = null;
    target.customerRepeatRatio = null;
    target.customerRepeatRatioDesc = null;
    target.customerRepeat = null;
    target.customerTrafficCount = null;
    target.customerTrafficCountDesc = null;
    target.customerTrafficTotal = null;
    target.customerTrafficTotalDesc = null;
    target.customerTraffic = null;
    target.customerStatisticsRv = null;
    target.customerExpirationTime = null;
    target.customerOperate = null;

    // Removing the listeners stops clicks from reaching the activity after unbind, since each
    // listener holds the target.
    customer_tab_traffic.setOnClickListener(null);
    customer_tab_traffic = null;
    customer_tab_price.setOnClickListener(null);
    customer_tab_price = null;
    customer_tab_repeat.setOnClickListener(null);
    customer_tab_repeat = null;
    customer_operate.setOnClickListener(null);
    customer_operate = null;
  }
}
