/*
 * Wires AccountantAddActivity's annotated fields and click methods to views found under a root
 * view, and undoes this in unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Each of the three clickable views is kept in a field so that unbind can clear
 * its listener. unbind may run only once per binding.
 */
package com.velritia.panda.module.store.cash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.velritia.panda.base.widget.BaseEditText;
import com.velritia.panda.base.widget.BaseTextView;

public class AccountantAddActivity_ViewBinding implements Unbinder {
  private AccountantAddActivity target;

  private View addBtnView;

  private View verifySendView;

  private View storeNameView;

  @UiThread
  public AccountantAddActivity_ViewBinding(AccountantAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountantAddActivity_ViewBinding(final AccountantAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a layout change that drops this view surfaces here.
    view = Utils.findRequiredView(source, R.id.accountant_add_btn, "field 'cashierAddBtn' and method 'clickNextStep'");
    target.cashierAddBtn = Utils.castView(view, R.id.accountant_add_btn, "field 'cashierAddBtn'", Button.class);
    addBtnView = view;
    // The debouncing listener drops repeat clicks that arrive before its reset runs, so a quick
    // double tap calls clickNextStep once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNextStep();
      }
    });
    // These views have no click handler, so only the typed view is stored on the target.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.accountant_phone_et, "field 'phoneEt'", BaseEditText.class);
    target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.accountant_verify_code_et, "field 'verifyCodeEt'", BaseEditText.class);
    target.nickNameEt = Utils.findRequiredViewAsType(source, R.id.nick_name_et, "field 'nickNameEt'", BaseEditText.class);
    view = Utils.findRequiredView(source, R.id.accountant_verify_send, "field 'verifyCodeSendTv' and method 'clickSendVierfyCode'");
    target.verifyCodeSendTv = Utils.castView(view, R.id.accountant_verify_send, "field 'verifyCodeSendTv'", BaseTextView.class);
    verifySendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSendVierfyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.accountant_store_name_tv, "field 'storeNameTv' and method 'clickSelcetStore'");
    target.storeNameTv = Utils.castView(view, R.id.accountant_store_name_tv, "field 'storeNameTv'", BaseTextView.class);
    storeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSelcetStore();
      }
    });
    target.mTxtTips = Utils.findRequiredViewAsType(source, R.id.txt_code_tips, "field 'mTxtTips'", BaseTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountantAddActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cashierAddBtn = null;
    target.phoneEt = null;
    target.verifyCodeEt = null;
    target.nickNameEt = null;
    target.verifyCodeSendTv = null;
    target.storeNameTv = null;
    target.mTxtTips = null;

    // Detaching the listeners drops the views' references to the anonymous listeners that hold the
    // activity.
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    verifySendView.setOnClickListener(null);
    verifySendView = null;
    storeNameView.setOnClickListener(null);
    storeNameView = null;
  }
}
