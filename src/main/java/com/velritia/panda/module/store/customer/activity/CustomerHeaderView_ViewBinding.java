/*
 * Wires the views of a customer header layout into the fields of a CustomerHeaderView and releases
 * them again. The constructor looks up each required view by ID under the given source view and
 * casts it to the field's type, failing with the quoted field name if a view is absent or of the
 * wrong type. The statistics row also gets a click handler that calls onViewClicked. unbind can
 * run once after construction: it nulls every field and detaches that handler.
 */
package com.velritia.panda.module.store.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CustomerHeaderView_ViewBinding implements Unbinder {
  private CustomerHeaderView target;

  /**
   * Held so unbind can remove the click listener from the same view the constructor registered it
   * on.
   */
  private View viewCustomerStatistics;

  @UiThread
  public CustomerHeaderView_ViewBinding(final CustomerHeaderView target, View source) {
    this.target = target;

    View view;
    target.customerStatisticsTitle = Utils.findRequiredViewAsType(source, R.id.customer_statistics_title, "field 'customerStatisticsTitle'", TextView.class);
    target.customerStatisticsSummary = Utils.findRequiredViewAsType(source, R.id.customer_statistics_summary, "field 'customerStatisticsSummary'", TextView.class);
    target.customerNoticeText = Utils.findRequiredViewAsType(source, R.id.customer_notice_text, "field 'customerNoticeText'", TextView.class);
    target.customerNotice = Utils.findRequiredViewAsType(source, R.id.customer_notice, "field 'customerNotice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.customer_statistics, "field 'customerStatistics' and method 'onViewClicked'");
    target.customerStatistics = Utils.castView(view, R.id.customer_statistics, "field 'customerStatistics'", LinearLayout.class);
    viewCustomerStatistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerHeaderView target = this.target;
    // A second unbind finds target already null and throws here instead of clearing anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerStatisticsTitle = null;
    target.customerStatisticsSummary = null;
    target.customerStatistics = null;
    target.customerNoticeText = null;
    target.customerNotice = null;
    viewCustomerStatistics.setOnClickListener(null);
    viewCustomerStatistics = null;
  }
}
