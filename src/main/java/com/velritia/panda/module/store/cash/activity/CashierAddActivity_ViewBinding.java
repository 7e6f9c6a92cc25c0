/*
 * Binds the add-cashier form. It looks up eight required views into the activity's fields and
 * attaches debounced click listeners to three of them. These listeners call clickNextStep,
 * clickSendVierfyCode and clickSelcetStore. unbind nulls all eight fields and removes the three
 * listeners; it throws if it is called again.
 */
package com.velritia.panda.module.store.cash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.velritia.panda.base.widget.BaseEditText;
import com.velritia.panda.base.widget.BaseTextView;

public class CashierAddActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards means the bindings are already cleared.
   */
  private CashierAddActivity target;

  /**
   * Each of these three views is kept only so that unbind can remove its click listener.
   */
  private View nextStepView;

  private View sendCodeView;

  private View selectStoreView;

  @UiThread
  public CashierAddActivity_ViewBinding(CashierAddActivity activity) {
    // The decor view is the root, so every id in the activity's window is reachable.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CashierAddActivity_ViewBinding(final CashierAddActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method that need this view, for the
    // error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.cashier_add_btn, "field 'cashierAddBtn' and method 'clickNextStep'");
    // Checks that the view found is a Button before it is assigned to the field.
    target.cashierAddBtn = Utils.castView(view, R.id.cashier_add_btn, "field 'cashierAddBtn'", Button.class);
    nextStepView = view;
    // The listener calls back into the activity on each accepted click, so it holds a reference
    // until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNextStep();
      }
    });
    // Views that need only a field use a single lookup that finds and casts them in one step.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.cashier_phone_et, "field 'phoneEt'", BaseEditText.class);
    target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.cashier_verify_code_et, "field 'verifyCodeEt'", BaseEditText.class);
    target.nickNameEt = Utils.findRequiredViewAsType(source, R.id.nick_name_et, "field 'nickNameEt'", BaseEditText.class);
    // The send-code control is bound both as a field and as a click target, since the countdown
    // toggles its visibility.
    view = Utils.findRequiredView(source, R.id.cashier_verify_send, "field 'verifyCodeSendTv' and method 'clickSendVierfyCode'");
    target.verifyCodeSendTv = Utils.castView(view, R.id.cashier_verify_send, "field 'verifyCodeSendTv'", BaseTextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSendVierfyCode();
      }
    });
    // The store name view both shows the chosen store and opens the store picker when tapped.
    view = Utils.findRequiredView(source, R.id.cashier_store_name_tv, "field 'storeNameTv' and method 'clickSelcetStore'");
    target.storeNameTv = Utils.castView(view, R.id.cashier_store_name_tv, "field 'storeNameTv'", BaseTextView.class);
    selectStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSelcetStore();
      }
    });
    target.mTxtTips = Utils.findRequiredViewAsType(source, R.id.txt_code_tips, "field 'mTxtTips'", BaseTextView.class);
    // This row is hidden for sub-store staff, but it is still a required view and must exist in
    // the layout.
    target.mRlStore = Utils.findRequiredViewAsType(source, R.id.rl_container_store, "field 'mRlStore'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierAddActivity target = this.target;
    // A second call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cashierAddBtn = null;
    target.phoneEt = null;
    target.verifyCodeEt = null;
    target.nickNameEt = null;
    target.verifyCodeSendTv = null;
    target.storeNameTv = null;
    target.mTxtTips = null;
    target.mRlStore = null;

    // Listeners are removed after the fields are cleared; each view reference is then dropped so
    // no path back to the activity remains.
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    selectStoreView.setOnClickListener(null);
    selectStoreView = null;
  }
}
