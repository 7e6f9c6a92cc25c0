/*
 * Wires FinanceLoginActivity's phone and code inputs and the code-request label to their layout
 * views, and routes five debounced click targets to the activity's handlers. The constructor looks
 * up each view under a root view and keeps the clickable ones in fields, so that unbind can later
 * detach their listeners and drop every reference. The binding must be built after the activity's
 * layout is set, and unbind may run only once.
 */
package com.velritia.panda.module.finance.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class FinanceLoginActivity_ViewBinding implements Unbinder {
  private FinanceLoginActivity target;

  /**
   * These clickable views are kept only so unbind can clear their listeners; of them, the activity
   * itself holds only the get-verify label.
   */
  private View getVerifyView;
  private View submitView;
  private View termsView;
  private View privacyView;
  private View pwdLoginView;

  @UiThread
  public FinanceLoginActivity_ViewBinding(FinanceLoginActivity target) {
    // With no explicit root, the window's decor view is the search root, so every bound id must be
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceLoginActivity_ViewBinding(final FinanceLoginActivity target, View source) {
    this.target = target;

    target.mETPhone =
        Utils.findRequiredViewAsType(source, R.id.fl_phone, "field 'mETPhone'", EditText.class);
    target.mETVerify =
        Utils.findRequiredViewAsType(source, R.id.fl_verify, "field 'mETVerify'", EditText.class);
    // A single lookup serves both the mTVGetVerify field and the exGetVerify click handler; if the
    // id is missing, the required lookup fails and its message carries the quoted description.
    View view =
        Utils.findRequiredView(source, R.id.fl_get_verify, "field 'mTVGetVerify' and method 'exGetVerify'");
    target.mTVGetVerify = Utils.castView(view, R.id.fl_get_verify, "field 'mTVGetVerify'", TextView.class);
    getVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exGetVerify();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_submit, "method 'exSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_terms, "method 'flTerms'");
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_privacy, "method 'flPrivacy'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_pwd, "method 'onPwdLoginClicked'");
    pwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPwdLoginClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceLoginActivity target = this.target;
    // Because target is cleared before anything else, a second unbind throws here instead of
    // touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETPhone = null;
    target.mETVerify = null;
    target.mTVGetVerify = null;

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
