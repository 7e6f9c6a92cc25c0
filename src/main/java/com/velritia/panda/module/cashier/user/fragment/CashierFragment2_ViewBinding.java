/*
 * Connects a CashierFragment2 to the views inside a root view. It fills the fragment's ten view
 * fields and attaches click listeners to six views that forward to the fragment's handler methods.
 * The clickable views are kept here so that unbind can detach their listeners and clear every
 * field, leaving the fragment holding no views. unbind may be called only once per binding.
 */
package com.velritia.panda.module.cashier.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CashierFragment2_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private CashierFragment2 target;

  /**
   * These keep the six clickable views so unbind can remove their listeners. The info, guide,
   * settings and feedback views have no matching field on the fragment.
   */
  private View cashierUpdateView;
  private View cashierMarketView;
  private View cashierInfoView;
  private View cashierUserGuideView;
  private View cashierSettingsView;
  private View cashierFeedbackView;

  @UiThread
  public CashierFragment2_ViewBinding(final CashierFragment2 target, View source) {
    this.target = target;

    View view;
    target.cashierRefresh = Utils.findRequiredViewAsType(source, R.id.cashier_refresh, "field 'cashierRefresh'", SwipeRefreshLayout.class);
    target.cashierAvatar = Utils.findRequiredViewAsType(source, R.id.cashier_avatar, "field 'cashierAvatar'", ImageView.class);
    target.cashierName = Utils.findRequiredViewAsType(source, R.id.cashier_name, "field 'cashierName'", TextView.class);
    target.cashierPhone = Utils.findRequiredViewAsType(source, R.id.cashier_phone, "field 'cashierPhone'", TextView.class);
    // The update row is both a field and a click target. It is stored as a plain View, so no cast
    // is needed.
    view = Utils.findRequiredView(source, R.id.cashier_update, "field 'cashierUpdate' and method 'cashierUpdate'");
    target.cashierUpdate = view;
    cashierUpdateView = view;
    // Clicks go through a debouncing listener, which filters rapid repeat clicks before the
    // fragment's handler is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cashierUpdate();
      }
    });
    target.cashierUpdateText = Utils.findRequiredViewAsType(source, R.id.cashier_update_text, "field 'cashierUpdateText'", TextView.class);
    target.cashierUpdatePoint = Utils.findRequiredViewAsType(source, R.id.cashier_update_point, "field 'cashierUpdatePoint'", ImageView.class);
    target.cashierVersion = Utils.findRequiredViewAsType(source, R.id.cashier_version, "field 'cashierVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cashier_market, "field 'rlMarket' and method 'cashierMarket'");
    // The market row is checked and cast to RelativeLayout to fill rlMarket, and the same view
    // also gets the cashierMarket listener.
    target.rlMarket = Utils.castView(view, R.id.cashier_market, "field 'rlMarket'", RelativeLayout.class);
    cashierMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cashierMarket();
      }
    });
    target.tvStoreId = Utils.findRequiredViewAsType(source, R.id.tv_store_id, "field 'tvStoreId'", TextView.class);
    // From here on, views are bound only as click targets, each calling one fragment method.
    view = Utils.findRequiredView(source, R.id.cashier_info, "method 'cashierInfo'");
    cashierInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cashierInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.cashier_user_guide, "method 'cashierUserGuide'");
    cashierUserGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cashierUserGuide();
      }
    });
    view = Utils.findRequiredView(source, R.id.cashier_settings, "method 'cashierSettings'");
    cashierSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cashierSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.cashier_feedback, "method 'cashierFeedback'");
    cashierFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cashierFeedback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierFragment2 target = this.target;
    // target is set to null before anything else, so calling unbind a second time throws instead
    // of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cashierRefresh = null;
    target.cashierAvatar = null;
    target.cashierName = null;
    target.cashierPhone = null;
    target.cashierUpdate = null;
    target.cashierUpdateText = null;
    target.cashierUpdatePoint = null;
    target.cashierVersion = null;
    target.rlMarket = null;
    target.tvStoreId = null;

    // Removing each listener stops these views from calling into the fragment after unbinding. The
    // references are then dropped.
    cashierUpdateView.setOnClickListener(null);
    cashierUpdateView = null;
    cashierMarketView.setOnClickListener(null);
    cashierMarketView = null;
    cashierInfoView.setOnClickListener(null);
    cashierInfoView = null;
    cashierUserGuideView.setOnClickListener(null);
    cashierUserGuideView = null;
    cashierSettingsView.setOnClickListener(null);
    cashierSettingsView = null;
    cashierFeedbackView.setOnClickListener(null);
    cashierFeedbackView = null;
  }
}
