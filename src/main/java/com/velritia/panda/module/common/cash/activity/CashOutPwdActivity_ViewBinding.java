/*
 * Connects CashOutPwdActivity's fields to layout views and routes its clicks to the activity's
 * handlers; unbind reverses this. The constructor looks up each required view by id and fails with
 * a message naming the field or method if it is absent. Each clicked view is kept in its own field
 * so its listener can be removed later.
 */
package com.velritia.panda.module.common.cash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.velritia.panda.widget.gridpasswordview.GridPasswordView;

public class CashOutPwdActivity_ViewBinding implements Unbinder {
  private CashOutPwdActivity target;

  private View viewClose;

  private View viewPwdReset;

  private View viewContent;

  @UiThread
  public CashOutPwdActivity_ViewBinding(CashOutPwdActivity target) {
    // With no source given, views are searched from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashOutPwdActivity_ViewBinding(final CashOutPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mTVAmount = Utils.findRequiredViewAsType(source, R.id.cop_amount, "field 'mTVAmount'", TextView.class);
    target.mGPV = Utils.findRequiredViewAsType(source, R.id.password_box, "field 'mGPV'", GridPasswordView.class);
    // The reset view is stored in mVPwdReset and also given a click listener.
    view = Utils.findRequiredView(source, R.id.cop_pwd_reset, "field 'mVPwdReset' and method 'pwdReset'");
    target.mVPwdReset = view;
    viewPwdReset = view;
    // Debounced listener: a click that arrives before the previous click has been handled is
    // dropped, so a double tap runs pwdReset once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pwdReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.cop_close, "method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // The whole content root is clickable, so taps not consumed by a child reach windowClick.
    view = Utils.findRequiredView(source, android.R.id.content, "method 'windowClick'");
    viewContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.windowClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashOutPwdActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVAmount = null;
    target.mGPV = null;
    target.mVPwdReset = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // old activity.
    viewPwdReset.setOnClickListener(null);
    viewPwdReset = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewContent.setOnClickListener(null);
    viewContent = null;
  }
}
