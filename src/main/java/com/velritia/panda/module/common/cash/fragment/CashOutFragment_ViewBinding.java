/*
 * Binds CashOutFragment's views and click handlers from a root view, and undoes both in unbind.
 * The constructor looks up each required id and assigns the view to the matching fragment field.
 * For every clickable id, it also keeps the view in a field here, so unbind can remove the
 * listener later. Each click goes through a DebouncingOnClickListener to a no-argument fragment
 * method. unbind may run only once: it nulls the fragment fields, detaches every saved listener
 * and drops the saved views.
 */
package com.velritia.panda.module.common.cash.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CashOutFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the bindings as already
   * cleared.
   */
  private CashOutFragment target;

  /**
   * This field and the seven below hold the clickable views only so unbind can detach their
   * listeners.
   */
  private View viewWithdrawal;

  private View viewAddBankcard;

  private View viewBankcard;

  private View viewExWarn;

  private View viewExSettleList;

  private View viewShops;

  private View viewVipCardFee;

  private View viewWithdrawalTypeLyt;

  @UiThread
  public CashOutFragment_ViewBinding(final CashOutFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // field name is used only in that error message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.co_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mTVMoney = Utils.findRequiredViewAsType(source, R.id.co_money, "field 'mTVMoney'", TextView.class);
    target.mTVRate = Utils.findRequiredViewAsType(source, R.id.co_rate, "field 'mTVRate'", TextView.class);
    target.mIVShopsArrow = Utils.findRequiredViewAsType(source, R.id.co_shops_arrow, "field 'mIVShopsArrow'", ImageView.class);
    target.mLLShopList = Utils.findRequiredViewAsType(source, R.id.co_shop_list, "field 'mLLShopList'", LinearLayout.class);
    target.mTVShopsCount = Utils.findRequiredViewAsType(source, R.id.co_shops_count, "field 'mTVShopsCount'", TextView.class);
    // This id is both a fragment field and a click target, so it is fetched as a plain View once,
    // then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.co_withdrawal, "field 'mBtnWithdrawal' and method 'withdrawal'");
    target.mBtnWithdrawal = Utils.castView(view, R.id.co_withdrawal, "field 'mBtnWithdrawal'", LinearLayout.class);
    viewWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawal();
      }
    });
    target.mTVArriveDay = Utils.findRequiredViewAsType(source, R.id.co_arrive_day, "field 'mTVArriveDay'", TextView.class);
    // The add-card view and the existing-card view both call target.bankcard().
    view = Utils.findRequiredView(source, R.id.co_add_bankcard, "field 'mVAddBankcard' and method 'bankcard'");
    target.mVAddBankcard = view;
    viewAddBankcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bankcard();
      }
    });
    view = Utils.findRequiredView(source, R.id.co_bankcard, "field 'mVBankcard' and method 'bankcard'");
    target.mVBankcard = view;
    viewBankcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bankcard();
      }
    });
    target.mIVBankImg = Utils.findRequiredViewAsType(source, R.id.co_bank_img, "field 'mIVBankImg'", ImageView.class);
    target.mTVBankName = Utils.findRequiredViewAsType(source, R.id.co_bank_name, "field 'mTVBankName'", TextView.class);
    target.mTVBankNo = Utils.findRequiredViewAsType(source, R.id.co_bank_no, "field 'mTVBankNo'", TextView.class);
    target.withdrawalVip = Utils.findRequiredViewAsType(source, R.id.co_withdrawal_vip, "field 'withdrawalVip'", TextView.class);
    target.withdrawalText = Utils.findRequiredViewAsType(source, R.id.co_withdrawal_text, "field 'withdrawalText'", TextView.class);
    target.mTVWithdrawalType = Utils.findRequiredViewAsType(source, R.id.co_withdrawal_type, "field 'mTVWithdrawalType'", TextView.class);
    // The next four clickable ids have no fragment field; only their click handlers are bound.
    view = Utils.findRequiredView(source, R.id.co_ex_warn, "method 'exWarn'");
    viewExWarn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exWarn();
      }
    });
    view = Utils.findRequiredView(source, R.id.co_ex_settle_list, "method 'exSettleList'");
    viewExSettleList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exSettleList();
      }
    });
    view = Utils.findRequiredView(source, R.id.co_shops, "method 'shops'");
    viewShops = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shops();
      }
    });
    view = Utils.findRequiredView(source, R.id.co_vip_card_fee, "method 'vipCardFee'");
    viewVipCardFee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vipCardFee();
      }
    });
    view = Utils.findRequiredView(source, R.id.co_withdrawal_type_lyt, "method 'withdrawalTypeLyt'");
    viewWithdrawalTypeLyt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawalTypeLyt();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashOutFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding onto views after they are gone.
    target.mRefreshLayout = null;
    target.mTVMoney = null;
    target.mTVRate = null;
    target.mIVShopsArrow = null;
    target.mLLShopList = null;
    target.mTVShopsCount = null;
    target.mBtnWithdrawal = null;
    target.mTVArriveDay = null;
    target.mVAddBankcard = null;
    target.mVBankcard = null;
    target.mIVBankImg = null;
    target.mTVBankName = null;
    target.mTVBankNo = null;
    target.withdrawalVip = null;
    target.withdrawalText = null;
    target.mTVWithdrawalType = null;

    // Detaching each listener removes the anonymous listener, which references the fragment, from
    // a view that may outlive it.
    viewWithdrawal.setOnClickListener(null);
    viewWithdrawal = null;
    viewAddBankcard.setOnClickListener(null);
    viewAddBankcard = null;
    viewBankcard.setOnClickListener(null);
    viewBankcard = null;
    viewExWarn.setOnClickListener(null);
    viewExWarn = null;
    viewExSettleList.setOnClickListener(null);
    viewExSettleList = null;
    viewShops.setOnClickListener(null);
    viewShops = null;
    viewVipCardFee.setOnClickListener(null);
    viewVipCardFee = null;
    viewWithdrawalTypeLyt.setOnClickListener(null);
    viewWithdrawalTypeLyt = null;
  }
}
