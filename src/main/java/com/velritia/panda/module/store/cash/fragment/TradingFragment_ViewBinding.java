/*
 * Wires a TradingFragment to the views of its inflated layout and later undoes that wiring. The
 * constructor looks up each view by id and casts it to its field's type. It stores each view in a
 * field of the fragment, and for clickable views it also attaches a debouncing listener that
 * forwards the click to target.onViewClicked. Every clickable view is also kept in a private field
 * here, so unbind can detach its listener after the fragment's fields are cleared. The fragment's
 * onViewClicked receives all these clicks and must tell them apart by the clicked view. unbind may
 * be called only once per binding; a second call throws.
 */
package com.velritia.panda.module.store.cash.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.velritia.panda.widget.layout.RatioRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvania.ezwidget.ezbanner.EZBannerView;

public class TradingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private TradingFragment target;

  /**
   * Each of these private View fields holds a view that has a click listener, one per clickable
   * id. They let unbind remove the listener even for views, like the notice close button, that
   * have no field on the fragment.
   */
  private View viewTradingShopName;

  private View viewTradingHeaderCollect;

  private View viewTradingHeaderReconciliation;

  private View viewTradingHeaderWithdrawal;

  private View viewTradingHeaderNotice;

  private View viewTradingTodayAmount;

  private View viewTradingTodayCollectCount;

  private View viewTradingTodayCustomerCount;

  private View viewTradingMarketingVipcard;

  private View viewTradingMarketingFission;

  private View viewTradingMarketingMoneyoff;

  private View viewTradingToolsPrint;

  private View viewTradingToolsQrCode;

  private View viewTradingToolsStore;

  private View viewIvSwitcher;

  private View viewIvGathering;

  private View viewIvReconciliation;

  private View viewIvWithdrawal;

  private View viewTradingHeaderNoticeClose;

  /**
   * Runs on the UI thread with the root of the fragment's layout. A required lookup fails with an
   * exception naming the field or method if the id is absent, and a cast fails if the view has
   * another type.
   */
  @UiThread
  public TradingFragment_ViewBinding(final TradingFragment target, View source) {
    this.target = target;

    View view;
    // The description string only shapes the failure message, naming both the field being filled
    // and the click method it feeds.
    view = Utils.findRequiredView(source, R.id.trading_shop_name, "field 'tradingShopName' and method 'onViewClicked'");
    // castView checks the view already found against the field's declared type, so the lookup and
    // the cast are two steps for clickable views.
    target.tradingShopName = Utils.castView(view, R.id.trading_shop_name, "field 'tradingShopName'", TextView.class);
    viewTradingShopName = view;
    // The debouncing listener drops rapid repeat clicks, and every clickable view routes to the
    // same onViewClicked method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.trading_header_collect, "field 'tradingHeaderCollect' and method 'onViewClicked'");
    target.tradingHeaderCollect = Utils.castView(view, R.id.trading_header_collect, "field 'tradingHeaderCollect'", TextView.class);
    viewTradingHeaderCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.trading_header_reconciliation, "field 'tradingHeaderReconciliation' and method 'onViewClicked'");
    target.tradingHeaderReconciliation = Utils.castView(view, R.id.trading_header_reconciliation, "field 'tradingHeaderReconciliation'", TextView.class);
    viewTradingHeaderReconciliation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.trading_header_withdrawal, "field 'tradingHeaderWithdrawal' and method 'onViewClicked'");
    target.tradingHeaderWithdrawal = Utils.castView(view, R.id.trading_header_withdrawal, "field 'tradingHeaderWithdrawal'", TextView.class);
    viewTradingHeaderWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.trading_header_notice, "field 'tradingHeaderNotice' and method 'onViewClicked'");
    // Stored as a plain View with no cast, so the fragment can treat the notice area only as a
    // generic view.
    target.tradingHeaderNotice = view;
    viewTradingHeaderNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // For views without a click handler, lookup and cast happen in one call and no private View
    // field is kept.
    target.tradingHeaderNoticeText = Utils.findRequiredViewAsType(source, R.id.trading_header_notice_text, "field 'tradingHeaderNoticeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trading_today_amount, "field 'tradingTodayAmount' and method 'onViewClicked'");
    target.tradingTodayAmount = Utils.castView(view, R.id.trading_today_amount, "field 'tradingTodayAmount'", TextView.class);
    viewTradingTodayAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.trading_today_collect_count, "field 'tradingTodayCollectCount' and method 'onViewClicked'");
    target.tradingTodayCollectCount = Utils.castView(view, R.id.trading_today_collect_count, "field 'tradingTodayCollectCount'", TextView.class);
    viewTradingTodayCollectCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.trading_today_customer_count, "field 'tradingTodayCustomerCount' and method 'onViewClicked'");
    target.tradingTodayCustomerCount = Utils.castView(view, R.id.trading_today_customer_count, "field 'tradingTodayCustomerCount'", TextView.class);
    viewTradingTodayCustomerCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The logo, name and count inside the vipcard block are bound as plain fields, while the
    // enclosing RelativeLayout at trading_marketing_vipcard is the part that takes clicks; fission
    // and money-off below follow the same pattern.
    target.tradingMarketingVipcardLogo = Utils.findRequiredViewAsType(source, R.id.trading_marketing_vipcard_logo, "field 'tradingMarketingVipcardLogo'", ImageView.class);
    target.tradingMarketingVipcardName = Utils.findRequiredViewAsType(source, R.id.trading_marketing_vipcard_name, "field 'tradingMarketingVipcardName'", TextView.class);
    target.tradingMarketingVipcardCount = Utils.findRequiredViewAsType(source, R.id.trading_marketing_vipcard_count, "field 'tradingMarketingVipcardCount'", TextView.class);
    view
            = Utils.findRequiredView(source, R.id.trading_marketing_vipcard, "field 'tradingMarketingVipcard' and method 'onViewClicked'");
    target.tradingMarketingVipcard = Utils.castView(view, R.id.trading_marketing_vipcard, "field 'tradingMarketingVipcard'", RelativeLayout.class);
    viewTradingMarketingVipcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tradingMarketingFissionLogo = Utils.findRequiredViewAsType(source, R.id.trading_marketing_fission_logo, "field 'tradingMarketingFissionLogo'", ImageView.class);
    target.tradingMarketingFissionName = Utils.findRequiredViewAsType(source, R.id.trading_marketing_fission_name, "field 'tradingMarketingFissionName'", TextView.class);
    target.tradingMarketingFissionCount = Utils.findRequiredViewAsType(source, R.id.trading_marketing_fission_count, "field 'tradingMarketingFissionCount'", TextView.class);
    view
            = Utils.findRequiredView(source, R.id.trading_marketing_fission, "field 'tradingMarketingFission' and method 'onViewClicked'");
    target.tradingMarketingFission = Utils.castView(view, R.id.trading_marketing_fission, "field 'tradingMarketingFission'", RelativeLayout.class);
    viewTradingMarketingFission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tradingMarketingMoneyoffLogo = Utils.findRequiredViewAsType(source, R.id.trading_marketing_moneyoff_logo, "field 'tradingMarketingMoneyoffLogo'", ImageView.class);
    target.tradingMarketingMoneyoffName = Utils.findRequiredViewAsType(source, R.id.trading_marketing_moneyoff_name, "field 'tradingMarketingMoneyoffName'", TextView.class);
    target.tradingMarketingMoneyoffCount = Utils.findRequiredViewAsType(source, R.id.trading_marketing_moneyoff_count, "field 'tradingMarketingMoneyoffCount'", TextView.class);
    view
            = Utils.findRequiredView(source, R.id.trading_marketing_moneyoff, "field 'tradingMarketingMoneyoff' and method 'onViewClicked'");
    target.tradingMarketingMoneyoff = Utils.castView(view, R.id.trading_marketing_moneyoff, "field 'tradingMarketingMoneyoff'", RelativeLayout.class);
    viewTradingMarketingMoneyoff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.trading_tools_print, "field 'tradingToolsPrint' and method 'onViewClicked'");
    target.tradingToolsPrint = Utils.castView(view, R.id.trading_tools_print, "field 'tradingToolsPrint'", TextView.class);
    viewTradingToolsPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.trading_tools_qr_code, "field 'tradingToolsQrCode' and method 'onViewClicked'");
    target.tradingToolsQrCode = Utils.castView(view, R.id.trading_tools_qr_code, "field 'tradingToolsQrCode'", TextView.class);
    viewTradingToolsQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.trading_tools_store, "field 'tradingToolsStore' and method 'onViewClicked'");
    target.tradingToolsStore = Utils.castView(view, R.id.trading_tools_store, "field 'tradingToolsStore'", TextView.class);
    viewTradingToolsStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Section containers for marketing and tools are bound as plain Views, with no cast and no
    // listener.
    target.tradingMarketing = Utils.findRequiredView(source, R.id.trading_marketing, "field 'tradingMarketing'");
    target.tradingMarketingTitle = Utils.findRequiredViewAsType(source, R.id.trading_marketing_title, "field 'tradingMarketingTitle'", TextView.class);
    target.tradingTools = Utils.findRequiredView(source, R.id.trading_tools, "field 'tradingTools'");
    target.tradingBanner = Utils.findRequiredViewAsType(source, R.id.trading_banner, "field 'tradingBanner'", EZBannerView.class);
    target.tradingBannerContainer = Utils.findRequiredViewAsType(source, R.id.trading_banner_container, "field 'tradingBannerContainer'", RatioRelativeLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    // Both toolbars are bound as plain Views; tvTitle and the four icon buttons that follow sit
    // alongside them in the layout.
    target.toolbar1 = Utils.findRequiredView(source, R.id.toolbar1, "field 'toolbar1'");
    target.toolbar2 = Utils.findRequiredView(source, R.id.toolbar2, "field 'toolbar2'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The switcher, gathering, reconciliation and withdrawal icons are ImageViews, each also
    // routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_switcher, "field 'ivSwitcher' and method 'onViewClicked'");
    target.ivSwitcher = Utils.castView(view, R.id.iv_switcher, "field 'ivSwitcher'", ImageView.class);
    viewIvSwitcher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gathering, "field 'ivGathering' and method 'onViewClicked'");
    target.ivGathering = Utils.castView(view, R.id.iv_gathering, "field 'ivGathering'", ImageView.class);
    viewIvGathering = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reconciliation, "field 'ivReconciliation' and method 'onViewClicked'");
    target.ivReconciliation = Utils.castView(view, R.id.iv_reconciliation, "field 'ivReconciliation'", ImageView.class);
    viewIvReconciliation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_withdrawal, "field 'ivWithdrawal' and method 'onViewClicked'");
    target.ivWithdrawal = Utils.castView(view, R.id.iv_withdrawal, "field 'ivWithdrawal'", ImageView.class);
    viewIvWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The refresh layout is a field only; any refresh listener must be set by the fragment itself.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The notice close button has no fragment field, only a click binding, so its lookup message
    // names just the method and the view is kept solely in viewTradingHeaderNoticeClose.
    view = Utils.findRequiredView(source, R.id.trading_header_notice_close, "method 'onViewClicked'");
    viewTradingHeaderNoticeClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradingFragment target = this.target;
    // A second unbind, or an unbind after the target was cleared, throws rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are reset, so the binding no longer holds
    // the fragment even while the rest of this method runs.
    this.target = null;

    // Nulling each bound field drops the fragment's references to the old view tree; the fragment
    // must not touch these fields between unbind and the next binding.
    target.tradingShopName = null;
    target.tradingHeaderCollect = null;
    target.tradingHeaderReconciliation = null;
    target.tradingHeaderWithdrawal = null;
    target.tradingHeaderNotice = null;
    target.tradingHeaderNoticeText = null;
    target.tradingTodayAmount = null;
    target.tradingTodayCollectCount = null;
    target.tradingTodayCustomerCount = null;
    target.tradingMarketingVipcardLogo = null;
    target.tradingMarketingVipcardName = null;
    target.tradingMarketingVipcardCount = null;
    target.tradingMarketingVipcard = null;
    target.tradingMarketingFissionLogo = null;
    target.tradingMarketingFissionName = null;
    target.tradingMarketingFissionCount = null;
    target.tradingMarketingFission = null;
    target.tradingMarketingMoneyoffLogo = null;
    target.tradingMarketingMoneyoffName = null;
    target.tradingMarketingMoneyoffCount = null;
    target.tradingMarketingMoneyoff = null;
    target.tradingToolsPrint = null;
    target.tradingToolsQrCode = null;
    target.tradingToolsStore = null;
    target.tradingMarketing = null;
    target.tradingMarketingTitle = null;
    target.tradingTools = null;
    target.tradingBanner = null;
    target.tradingBannerContainer = null;
    target.appBarLayout = null;
    target.toolbar1 = null;
    target.toolbar2 = null;
    target.tvTitle = null;
    target.ivSwitcher = null;
    target.ivGathering = null;
    target.ivReconciliation = null;
    target.ivWithdrawal = null;
    target.smartRefreshLayout = null;

    // Listeners are removed through the views kept here, because the matching fragment fields were
    // already nulled above.
    viewTradingShopName.setOnClickListener(null);
    viewTradingShopName = null;
    viewTradingHeaderCollect.setOnClickListener(null);
    viewTradingHeaderCollect = null;
    viewTradingHeaderReconciliation.setOnClickListener(null);
    viewTradingHeaderReconciliation = null;
    viewTradingHeaderWithdrawal.setOnClickListener(null);
    viewTradingHeaderWithdrawal = null;
    viewTradingHeaderNotice.setOnClickListener(null);
    viewTradingHeaderNotice = null;
    viewTradingTodayAmount.setOnClickListener(null);
    viewTradingTodayAmount = null;
    viewTradingTodayCollectCount.setOnClickListener(null);
    viewTradingTodayCollectCount = null;
    viewTradingTodayCustomerCount.setOnClickListener(null);
    viewTradingTodayCustomerCount = null;
    viewTradingMarketingVipcard.setOnClickListener(null);
    viewTradingMarketingVipcard = null;
    viewTradingMarketingFission.setOnClickListener(null);
    viewTradingMarketingFission = null;
    viewTradingMarketingMoneyoff.setOnClickListener(null);
    viewTradingMarketingMoneyoff = null;
    viewTradingToolsPrint.setOnClickListener(null);
    viewTradingToolsPrint = null;
    viewTradingToolsQrCode.setOnClickListener(null);
    viewTradingToolsQrCode = null;
    viewTradingToolsStore.setOnClickListener(null);
    viewTradingToolsStore = null;
    viewIvSwitcher.setOnClickListener(null);
    viewIvSwitcher = null;
    viewIvGathering.setOnClickListener(null);
    viewIvGathering = null;
    viewIvReconciliation.setOnClickListener(null);
    viewIvReconciliation = null;
    viewIvWithdrawal.setOnClickListener(null);
    viewIvWithdrawal = null;
    // This last pair covers the close button that never had a fragment field, so without it the
    // button would keep a listener pointing at the fragment.
    viewTradingHeaderNoticeClose.setOnClickListener(null);
    viewTradingHeaderNoticeClose = null;
  }
}
