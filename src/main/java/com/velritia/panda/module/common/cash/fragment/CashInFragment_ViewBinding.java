/*
 * Binds a CashInFragment's views from an inflated layout root and routes their events to the
 * fragment's methods, then tears both down. The constructor looks up each required view by id and
 * assigns it to a fragment field. It puts debounced click listeners on three views and a text
 * watcher on the amount field that passes every change to money. The views with listeners and the
 * watcher are kept in fields so unbind can detach exactly those. Unbind may run only once, and it
 * leaves the fragment's bound fields null.
 */
package com.velritia.panda.module.common.cash.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class CashInFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings are already released and a second
   * unbind throws.
   */
  private CashInFragment target;

  private View viewAddAmount;

  private View viewMoney;

  /**
   * Kept so the same instance can be given to removeTextChangedListener, since removal matches
   * this exact watcher.
   */
  private TextWatcher viewMoneyTextWatcher;

  private View viewCard;

  private View viewZfb;

  @UiThread
  public CashInFragment_ViewBinding(final CashInFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string is
    // used in that error's message.
    view = Utils.findRequiredView(source, R.id.ci_add_amount, "field 'mVAddAmount' and method 'addAmount'");
    target.mVAddAmount = view;
    viewAddAmount = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls addAmount once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addAmount();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ci_rv, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ci_money, "field 'mETMoney' and method 'money'");
    // castView throws if the view found for ci_money is not an EditText.
    target.mETMoney = Utils.castView(view, R.id.ci_money, "field 'mETMoney'", EditText.class);
    viewMoney = view;
    viewMoneyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards to the fragment, so money runs on every edit, including
        // programmatic text changes.
        target.money(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewMoneyTextWatcher);
    target.mNKV = Utils.findRequiredViewAsType(source, R.id.ci_keyboard, "field 'mNKV'", NumKeyboardView.class);
    view = Utils.findRequiredView(source, R.id.ci_card, "field 'mBtnCard' and method 'card'");
    target.mBtnCard = Utils.castView(view, R.id.ci_card, "field 'mBtnCard'", Button.class);
    viewCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.card();
      }
    });
    view = Utils.findRequiredView(source, R.id.ci_zfb, "field 'mBtnZFB' and method 'zfb'");
    target.mBtnZFB = Utils.castView(view, R.id.ci_zfb, "field 'mBtnZFB'", Button.class);
    viewZfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zfb();
      }
    });
    target.mUserTips = Utils.findRequiredView(source, R.id.ll_user_tips, "field 'mUserTips'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CashInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVAddAmount = null;
    target.mRecyclerView = null;
    target.mETMoney = null;
    target.mNKV = null;
    target.mBtnCard = null;
    target.mBtnZFB = null;
    target.mUserTips = null;

    // Listeners are detached before the references are dropped, so views that outlive the fragment
    // stop calling into it through these anonymous listeners.
    viewAddAmount.setOnClickListener(null);
    viewAddAmount = null;
    ((TextView) viewMoney).removeTextChangedListener(viewMoneyTextWatcher);
    viewMoneyTextWatcher = null;
    viewMoney = null;
    viewCard.setOnClickListener(null);
    viewCard = null;
    viewZfb.setOnClickListener(null);
    viewZfb = null;
  }
}
