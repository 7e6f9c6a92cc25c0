/*
 * Connects StoreQrcodeActivity to its layout. It finds the QR image, the amount text, the save
 * area and the save button by id, assigns them to the activity's fields, and routes save-button
 * clicks to saveQrcode. unbind clears all four fields and the click listener, and throws if the
 * bindings were already cleared.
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

public class StoreQrcodeActivity_ViewBinding implements Unbinder {
  private StoreQrcodeActivity target;

  /**
   * Held only so that unbind can detach the click listener.
   */
  private View saveButtonView;

  @UiThread
  public StoreQrcodeActivity_ViewBinding(StoreQrcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreQrcodeActivity_ViewBinding(final StoreQrcodeActivity target, View source) {
    this.target = target;

    View view;
    target.mImgQrCode = Utils.findRequiredViewAsType(source, R.id.qrcode_save_icon, "field 'mImgQrCode'", ImageView.class);
    target.mTxtAmount = Utils.findRequiredViewAsType(source, R.id.cash_qrcode_money, "field 'mTxtAmount'", TextView.class);
    // mViewSave stays a plain View because it is only captured as an image and never used through
    // a subtype.
    target.mViewSave = Utils.findRequiredView(source, R.id.cash_constant_qrcode, "field 'mViewSave'");
    view = Utils.findRequiredView(source, R.id.btn_save_qrcode, "field 'mBtnSave' and method 'saveQrcode'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save_qrcode, "field 'mBtnSave'", Button.class);
    this.saveButtonView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast double
    // tap does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.saveQrcode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreQrcodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.mImgQrCode = null;
    target.mTxtAmount = null;
    target.mViewSave = null;
    target.mBtnSave = null;

    this.saveButtonView.setOnClickListener(null);
    this.saveButtonView = null;
  }
}
