/*
 * Wires a StoreManagerFragment to its layout. Each required view under source is stored in one of
 * the fragment's fields, and tappable views get debounced listeners that call the fragment's
 * handlers. Every view given a listener is also kept in this object's own fields, so unbind can
 * detach it. unbind reverses the constructor exactly once, clearing the fragment's fields and
 * every listener.
 */
package com.velritia.panda.module.store.cash.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvania.ezwidget.EZBanner;
import com.selvania.ezwidget.ezindicator.EZPointIndicator;
import com.velritia.panda.R;
import com.velritia.panda.widget.view.MarqueeView;

/**
 * 门店首页（旧版）ViewBinding
 */
public class StoreManagerFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is also how a second unbind is
     * detected.
     */
    private StoreManagerFragment target;

    /**
     * One entry for each view given a click listener, whether or not the fragment also holds it:
     * eleven in all, each released in unbind.
     */
    private View txtMsgNumView;
    private View exitTestUserView;
    private View cashInStoreView;
    private View cashTransactionRecordsView;
    private View cashExchangeView;
    private View txtCashNumsView;
    private View txtCashTotalView;
    private View txtStoreNameView;
    private View cashClientLinearView;
    private View llNotificationView;
    private View imgNotificationCloseView;

    /**
     * Runs on the UI thread because it sets listeners on views. Any required id missing from
     * source makes the lookup throw, with the quoted field or method in the message.
     */
    @UiThread
    public StoreManagerFragment_ViewBinding(final StoreManagerFragment target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener, or a listener only.
        View view;
        target.mImgLeftMenu = Utils.findRequiredViewAsType(source, R.id.img_left_menu, "field 'mImgLeftMenu'", ImageView.class);
        target.mMsgTipsView = Utils.findRequiredView(source, R.id.view_msg_tips, "field 'mMsgTipsView'");
        // Looked up once as a plain View, then cast for the field; the same reference is kept for
        // unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.ll_notification, "field 'mNotificationView' and method 'onClickNotification'");
        target.mNotificationView = Utils.castView(view, R.id.ll_notification, "field 'mNotificationView'", LinearLayout.class);
        llNotificationView = view;
        // Debouncing drops further taps until the main thread has moved past the first, so a quick
        // double tap calls onClickNotification once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNotification(v);
            }
        });
        // A field-only view needs no stored copy, since unbind just clears the fragment's field.
        target.mNotifyMarqueeView = Utils.findRequiredViewAsType(source, R.id.view_notification_marquee, "field 'mNotifyMarqueeView'", MarqueeView.class);
        target.mStoreStateView = Utils.findRequiredViewAsType(source, R.id.cash_store_status, "field 'mStoreStateView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.txt_store_name, "field 'mTxtStoreName' and method 'toSelectStore'");
        target.mTxtStoreName = Utils.castView(view, R.id.txt_store_name, "field 'mTxtStoreName'", TextView.class);
        txtStoreNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSelectStore();
            }
        });
        target.mTextBackOut = Utils.findRequiredViewAsType(source, R.id.txt_back_out, "field 'mTextBackOut'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.store_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mStoreWithdraw = Utils.findRequiredViewAsType(source, R.id.store_withdraw, "field 'mStoreWithdraw'", LinearLayout.class);
        // Same pattern as the notification row: a field, a stored reference and a handler, here
        // toCustomer.
        view = Utils.findRequiredView(source, R.id.cash_client_linear, "field 'mClientView' and method 'toCustomer'");
        target.mClientView = Utils.castView(view, R.id.cash_client_linear, "field 'mClientView'", LinearLayout.class);
        cashClientLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toCustomer();
            }
        });
        // Kept as a plain View, so no cast step is needed.
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
        target.mFunView = Utils.findRequiredViewAsType(source, R.id.function_view, "field 'mFunView'", RecyclerView.class);
        // The banner container, banner and indicator are separate required views; all three must
        // exist in the layout.
        target.smBannerContainer = Utils.findRequiredView(source, R.id.sm_banner_container, "field 'smBannerContainer'");
        target.smEZBanner = Utils.findRequiredViewAsType(source, R.id.sm_ezbanner, "field 'smEZBanner'", EZBanner.class);
        target.smEzPointIndicator = Utils.findRequiredViewAsType(source, R.id.sm_ezpager_indicator, "field 'smEzPointIndicator'", EZPointIndicator.class);
        target.mCustomerCount = Utils.findRequiredViewAsType(source, R.id.txt_customer_count, "field 'mCustomerCount'", TextView.class);
        // The cash total here and the txt_cash_nums view below both run toTodayTransaction, so a
        // tap on either has the same effect.
        view = Utils.findRequiredView(source, R.id.txt_cash_total, "field 'mCashAmount' and method 'toTodayTransaction'");
        target.mCashAmount = Utils.castView(view, R.id.txt_cash_total, "field 'mCashAmount'", TextView.class);
        txtCashTotalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toTodayTransaction();
            }
        });
        target.mCashCount = Utils.findRequiredViewAsType(source, R.id.txt_cash_count, "field 'mCashCount'", TextView.class);
        // A handler-only view: the fragment has no field for it, so only this object keeps the
        // reference.
        view = Utils.findRequiredView(source, R.id.txt_msg_num, "method 'toMessage'");
        txtMsgNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toMessage();
            }
        });
        view = Utils.findRequiredView(source, R.id.exit_test_user, "method 'exitTestUser'");
        exitTestUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exitTestUser();
            }
        });
        view = Utils.findRequiredView(source, R.id.cash_in_store, "method 'toGathering'");
        cashInStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toGathering();
            }
        });
        view = Utils.findRequiredView(source, R.id.cash_transaction_records, "method 'toTransactionRecord'");
        cashTransactionRecordsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toTransactionRecord();
            }
        });
        view = Utils.findRequiredView(source, R.id.cash_exchange, "method 'toWithdrawCash'");
        cashExchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toWithdrawCash();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_cash_nums, "method 'toTodayTransaction'");
        txtCashNumsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toTodayTransaction();
            }
        });
        // Closing the notification bar has its own handler, separate from tapping the bar itself.
        view = Utils.findRequiredView(source, R.id.img_notification_close, "method 'closeNotificationView'");
        imgNotificationCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeNotificationView();
            }
        });
    }

    /**
     * Undoes the binding in two passes, fragment fields first and then listeners on the stored
     * views; afterwards this object holds no views, and an override must call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        StoreManagerFragment target = this.target;
        // A second call finds target already null and throws, without touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any field is touched, so the state check fails on every later call.
        this.target = null;

        // The fragment's fields are dropped here for both field-only and field-plus-handler views;
        // their listeners are removed below.
        target.mImgLeftMenu = null;
        target.mMsgTipsView = null;
        target.mNotificationView = null;
        target.mNotifyMarqueeView = null;
        target.mStoreStateView = null;
        target.mTxtStoreName = null;
        target.mTextBackOut = null;
        target.mRefreshLayout = null;
        target.mStoreWithdraw = null;
        target.mClientView = null;
        target.mDivider = null;
        target.mFunView = null;
        target.smBannerContainer = null;
        target.smEZBanner = null;
        target.smEzPointIndicator = null;
        target.mCustomerCount = null;
        target.mCashAmount = null;
        target.mCashCount = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the fragment.
        txtMsgNumView.setOnClickListener(null);
        txtMsgNumView = null;
        exitTestUserView.setOnClickListener(null);
        exitTestUserView = null;
        cashInStoreView.setOnClickListener(null);
        cashInStoreView = null;
        cashTransactionRecordsView.setOnClickListener(null);
        cashTransactionRecordsView = null;
        cashExchangeView.setOnClickListener(null);
        cashExchangeView = null;
        txtCashNumsView.setOnClickListener(null);
        txtCashNumsView = null;
        txtCashTotalView.setOnClickListener(null);
        txtCashTotalView = null;
        txtStoreNameView.setOnClickListener(null);
        txtStoreNameView = null;
        cashClientLinearView.setOnClickListener(null);
        cashClientLinearView = null;
        // The notification row and its close button are released last; each pair is independent of
        // the others, so their order does not matter.
        llNotificationView.setOnClickListener(null);
        llNotificationView = null;
        imgNotificationCloseView.setOnClickListener(null);
        imgNotificationCloseView = null;
    }
}
