/*
 * Binds the QR-code cash activity's views and click handlers. The constructor looks up each
 * required view in the source hierarchy and stores it in the activity's fields. It also hooks two
 * views to the activity's deleteAmount and saveQrCode methods. unbind reverses this by nulling the
 * fields and detaching both listeners, and it may run only once per binding.
 */
package com.velritia.panda.module.store.cash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CashQrcodeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the bindings as cleared.
   */
  private CashQrcodeActivity target;

  /**
   * Kept only so unbind can detach the click listener from the delete-amount button.
   */
  private View deleteMoneyView;

  private View saveView;

  @UiThread
  public CashQrcodeActivity_ViewBinding(CashQrcodeActivity activity) {
    // The window's decor view is the root, so any id in the activity's layout can be found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CashQrcodeActivity_ViewBinding(final CashQrcodeActivity target, View source) {
    this.target = target;

    target.mImgQrcode = Utils.findRequiredViewAsType(source, R.id.cash_qrcode_icon, "field 'mImgQrcode'", ImageView.class);
    target.mTxtCodeAmount = Utils.findRequiredViewAsType(source, R.id.cash_qrcode_constant, "field 'mTxtCodeAmount'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler; the description string names both
    // for the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.cash_qrcode_cancel_money, "field 'mBtnDeleteMoney' and method 'deleteAmount'");
    target.mBtnDeleteMoney = Utils.castView(view, R.id.cash_qrcode_cancel_money, "field 'mBtnDeleteMoney'", Button.class);
    deleteMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteAmount();
      }
    });
    target.mUserTips = Utils.findRequiredView(source, R.id.ll_user_tips, "field 'mUserTips'");
    // Bound only for its click; no activity field receives this view, so unbind has no field to
    // clear for it.
    view = Utils.findRequiredView(source, R.id.btn_cash_qrcode_record, "method 'saveQrCode'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveQrCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashQrcodeActivity target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgQrcode = null;
    target.mTxtCodeAmount = null;
    target.mBtnDeleteMoney = null;
    target.mUserTips = null;

    // Removing the listeners drops their references to the activity.
    deleteMoneyView.setOnClickListener(null);
    deleteMoneyView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
