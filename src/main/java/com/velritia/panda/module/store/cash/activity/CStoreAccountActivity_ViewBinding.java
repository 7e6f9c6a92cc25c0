/*
 * Looks up the three text fields of CStoreAccountActivity under a root view and assigns them to
 * its fields. unbind nulls them and may run only once. The one-argument constructor uses the
 * window's decor view as the root.
 */
package com.velritia.panda.module.store.cash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CStoreAccountActivity_ViewBinding implements Unbinder {
  private CStoreAccountActivity target;

  @UiThread
  public CStoreAccountActivity_ViewBinding(CStoreAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CStoreAccountActivity_ViewBinding(CStoreAccountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view is
    // not an EditText.
    target.mETAccount = Utils.findRequiredViewAsType(source, R.id.ca_account, "field 'mETAccount'", EditText.class);
    target.mETPwd = Utils.findRequiredViewAsType(source, R.id.ca_pwd, "field 'mETPwd'", EditText.class);
    target.mETPwdConfirm = Utils.findRequiredViewAsType(source, R.id.ca_pwd_confirm, "field 'mETPwdConfirm'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CStoreAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETAccount = null;
    target.mETPwd = null;
    target.mETPwdConfirm = null;
  }
}
