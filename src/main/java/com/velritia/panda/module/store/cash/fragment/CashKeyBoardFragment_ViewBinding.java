/*
 * Connects CashKeyBoardFragment to its layout. The constructor looks up the keyboard, amount field
 * and confirm button by id, casts them into the fragment's fields, and routes text changes to
 * money() and clicks to confirm(). unbind reverses all of this, and a second unbind throws.
 */
package com.velritia.panda.module.store.cash.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.velritia.panda.widget.view.NumKeyboardView;

public class CashKeyBoardFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private CashKeyBoardFragment target;

  /**
   * moneyView and confirmView are kept only so that unbind can detach the watcher and click
   * listener attached here.
   */
  private View moneyView;
  private TextWatcher moneyWatcher;
  private View confirmView;

  @UiThread
  public CashKeyBoardFragment_ViewBinding(final CashKeyBoardFragment target, View source) {
    this.target = target;

    // The findRequired helpers throw if the id is missing or the view has the wrong type, so a
    // layout mismatch fails at bind time rather than later.
    target.mNumKeyboardView = Utils.findRequiredViewAsType(source, R.id.ck_keyboard, "field 'mNumKeyboardView'", NumKeyboardView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ck_money, "field 'mETMoney' and method 'money'");
    target.mETMoney = Utils.castView(view, R.id.ck_money, "field 'mETMoney'", EditText.class);
    moneyView = view;
    moneyWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.money(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(moneyWatcher);
    view = Utils.findRequiredView(source, R.id.ck_confirm, "field 'mBtnConfirm' and method 'confirm'");
    target.mBtnConfirm = Utils.castView(view, R.id.ck_confirm, "field 'mBtnConfirm'", Button.class);
    confirmView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the work
    // queued after the first one, which keeps a quick double tap from calling confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashKeyBoardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumKeyboardView = null;
    target.mETMoney = null;
    target.mBtnConfirm = null;

    ((TextView) moneyView).removeTextChangedListener(moneyWatcher);
    moneyWatcher = null;
    moneyView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
