/*
 * Connects a CashierFragment to its inflated layout. The constructor finds each required view
 * under source, assigns the widgets to the fragment's fields and attaches click listeners that
 * forward to the fragment's handler methods, and unbind undoes both. Views with listeners are also
 * kept in this object's own fields, so unbind can detach them after the fragment's fields are
 * cleared. Build it on the UI thread after the layout exists, and call unbind only once.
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

public class CashierFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment stays non-null from construction until unbind, which sets it to null and
   * uses that null to detect a second call.
   */
  private CashierFragment target;

  /**
   * This field and the six View fields below keep each view that was given a click listener,
   * including ids the fragment has no field for, so unbind can detach them.
   */
  private View updateView;

  private View marketView;

  private View infoView;

  private View shopNameView;

  private View settingsView;

  private View feedbackView;

  private View servicePhoneView;

  @UiThread
  public CashierFragment_ViewBinding(final CashierFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws an exception naming the quoted field when the id is
    // absent from source or the view has another type. A layout missing one of these ids therefore
    // fails here rather than later with a null field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.clerk_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mIVAvatar = Utils.findRequiredViewAsType(source, R.id.clerk_avatar, "field 'mIVAvatar'", ImageView.class);
    target.mTVName = Utils.findRequiredViewAsType(source, R.id.clerk_name, "field 'mTVName'", TextView.class);
    target.mTVGender = Utils.findRequiredViewAsType(source, R.id.clerk_gender, "field 'mTVGender'", TextView.class);
    target.mTVShopName = Utils.findRequiredViewAsType(source, R.id.clerk_shop_name_text, "field 'mTVShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clerk_update, "field 'mVUpdate' and method 'exUpdate'");
    target.mVUpdate = view;
    updateView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables it,
    // so a burst of taps in the same frame runs exUpdate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.exUpdate();
      }
    });
    target.mTVUpdateText = Utils.findRequiredViewAsType(source, R.id.clerk_update_text, "field 'mTVUpdateText'", TextView.class);
    target.mIVUpdatePoint = Utils.findRequiredViewAsType(source, R.id.clerk_update_point, "field 'mIVUpdatePoint'", ImageView.class);
    target.mTVVersion = Utils.findRequiredViewAsType(source, R.id.clerk_version, "field 'mTVVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clerk_market, "field 'rlMarket' and method 'exMarket'");
    // The raw view is checked and cast to RelativeLayout for rlMarket, while marketView keeps the
    // uncast reference for unbind.
    target.rlMarket = Utils.castView(view, R.id.clerk_market, "field 'rlMarket'", RelativeLayout.class);
    marketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.exMarket();
      }
    });
    view = Utils.findRequiredView(source, R.id.clerk_info, "method 'exInfo'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.exInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.clerk_shop_name, "method 'exShopName'");
    shopNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.exShopName();
      }
    });
    view = Utils.findRequiredView(source, R.id.clerk_settings, "method 'exSettings'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.exSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.clerk_feedback, "method 'exFeedback'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.exFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.cashier_service_phone, "method 'callServicePhone'");
    servicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.callServicePhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind throw
    // IllegalStateException instead of repeating the work.
    CashierFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mIVAvatar = null;
    target.mTVName = null;
    target.mTVGender = null;
    target.mTVShopName = null;
    target.mVUpdate = null;
    target.mTVUpdateText = null;
    target.mIVUpdatePoint = null;
    target.mTVVersion = null;
    target.rlMarket = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so a click
    // arriving after unbind no longer calls into it.
    updateView.setOnClickListener(null);
    updateView = null;
    marketView.setOnClickListener(null);
    marketView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    shopNameView.setOnClickListener(null);
    shopNameView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    servicePhoneView.setOnClickListener(null);
    servicePhoneView = null;
  }
}
