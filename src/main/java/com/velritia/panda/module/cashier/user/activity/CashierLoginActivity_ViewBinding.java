/*
 * Finds the login screen's phone and code fields and its get-code label in a view tree and assigns
 * them to the activity. It also attaches debounced click listeners for get-code, submit, terms,
 * privacy and password login. Only get-code is both a field and a click target; the other four
 * views are kept solely so unbind can detach their listeners. unbind clears the fields and
 * listeners and may run only once.
 */
package com.velritia.panda.module.cashier.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CashierLoginActivity_ViewBinding implements Unbinder {
  private CashierLoginActivity target;

  private View getVerifyView;

  private View submitView;

  private View privacyView;

  private View termsView;

  private View pwdLoginView;

  @UiThread
  public CashierLoginActivity_ViewBinding(CashierLoginActivity target) {
    // The window's decor view serves as the search root when no view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierLoginActivity_ViewBinding(final CashierLoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes these lookups throw, and the description text
    // names the field or method in that error.
    target.mETPhone = Utils.findRequiredViewAsType(source, R.id.cl_phone, "field 'mETPhone'", EditText.class);
    target.mETVerify = Utils.findRequiredViewAsType(source, R.id.cl_verify, "field 'mETVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cl_get_verify, "field 'mTVGetVerify' and method 'getVerify'");
    target.mTVGetVerify = Utils.castView(view, R.id.cl_get_verify, "field 'mTVGetVerify'", TextView.class);
    getVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getVerify();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_submit, "method 'exSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_terms, "method 'flTerms'");
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.flTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_privacy, "method 'flPrivacy'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.flPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_pwd, "method 'onPwdLoginClicked'");
    pwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPwdLoginClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierLoginActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETPhone = null;
    target.mETVerify = null;
    target.mTVGetVerify = null;

    // Removing the listeners drops their captured reference to the activity.
    getVerifyView.setOnClickListener(null);
    getVerifyView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    pwdLoginView.setOnClickListener(null);
    pwdLoginView = null;
  }
}
