/*
 * Connects CashOutAdapter.ViewHolder's four row views (bank, amount, status and date) to views
 * found by id in a cash-out row, and releases them in unbind. The constructor sets each field, or
 * throws if a view is missing or of another class. unbind can run only once and throws after that.
 */
package com.velritia.panda.module.store.cash.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CashOutAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CashOutAdapter.ViewHolder target;

  @UiThread
  public CashOutAdapter$ViewHolder_ViewBinding(CashOutAdapter.ViewHolder target, View source) {
    this.target = target;

    target.bank = Utils.findRequiredViewAsType(source, R.id.co_bank, "field 'bank'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.co_money, "field 'money'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.co_state, "field 'state'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.co_date, "field 'date'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CashOutAdapter.ViewHolder target = this.target;
    // Clearing target first makes any later unbind call fail at once rather than null the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bank = null;
    target.money = null;
    target.state = null;
    target.date = null;
  }
}
