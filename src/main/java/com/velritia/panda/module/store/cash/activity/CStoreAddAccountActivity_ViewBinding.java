/*
 * Wires the account screen's username and password fields and submit button into
 * CStoreAddAccountActivity, and sends debounced clicks on the submit and terms views to the
 * activity's onCaaSubmitClicked and onCaaTermsClicked handlers. The one-argument constructor binds
 * against the window's decor view. unbind clears the activity's fields and removes both listeners.
 */
package com.velritia.panda.module.store.cash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CStoreAddAccountActivity_ViewBinding implements Unbinder {
  private CStoreAddAccountActivity target;

  /**
   * Kept only so unbind can remove the submit listener after the activity's button field is
   * cleared.
   */
  private View submitView;

  private View termsView;

  @UiThread
  public CStoreAddAccountActivity_ViewBinding(CStoreAddAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CStoreAddAccountActivity_ViewBinding(final CStoreAddAccountActivity target, View source) {
    this.target = target;

    View view;
    target.mETUsername = Utils.findRequiredViewAsType(source, R.id.caa_username, "field 'mETUsername'", EditText.class);
    target.mETPwd = Utils.findRequiredViewAsType(source, R.id.caa_pwd, "field 'mETPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.caa_submit, "field 'mBtnSubmit' and method 'onCaaSubmitClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.caa_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCaaSubmitClicked();
      }
    });
    // caa_terms is looked up only for its click listener and no activity field holds it, so
    // termsView is the one reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.caa_terms, "method 'onCaaTermsClicked'");
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCaaTermsClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CStoreAddAccountActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETUsername = null;
    target.mETPwd = null;
    target.mBtnSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
    termsView.setOnClickListener(null);
    termsView = null;
  }
}
