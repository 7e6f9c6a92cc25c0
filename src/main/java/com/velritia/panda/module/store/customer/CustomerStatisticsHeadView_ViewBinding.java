/*
 * Wires a CustomerStatisticsHeadView's four view fields to the matching views under a source view,
 * and clears them again on unbind. Neither method touches rootView.
 */
package com.velritia.panda.module.store.customer;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.velritia.panda.widget.view.ChartProgressView;

public class CustomerStatisticsHeadView_ViewBinding implements Unbinder {
  private CustomerStatisticsHeadView target;

  /**
   * Each lookup is required and typed, so a missing id or a view of another class fails here
   * rather than leaving a null field.
   */
  @UiThread
  public CustomerStatisticsHeadView_ViewBinding(CustomerStatisticsHeadView target, View source) {
    this.target = target;

    target.cpvPercent = Utils.findRequiredViewAsType(source, R.id.cs_pb, "field 'cpvPercent'", ChartProgressView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.cs_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.cs_count, "field 'tvCount'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.cs_percent, "field 'tvPercent'", TextView.class);
  }

  /**
   * Can run once per binding. The target reference is cleared before the fields, so a second call
   * throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomerStatisticsHeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpvPercent = null;
    target.tvTitle = null;
    target.tvCount = null;
    target.tvPercent = null;
  }
}
