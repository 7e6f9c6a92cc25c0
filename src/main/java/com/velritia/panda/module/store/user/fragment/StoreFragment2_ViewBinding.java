/*
 * Binds views from a layout hierarchy into the fields of a StoreFragment2 and routes their clicks
 * to its methods. The constructor looks up each required view by id and assigns it to a target
 * field. For each clickable view, it also keeps the view in a private field and sets a debouncing
 * listener that calls the matching target method. Ten ids share onViewClicked(v), and the clicked
 * view is passed in so the target can tell them apart. unbind clears the target's fields and
 * removes every listener. It works only once: a second call throws IllegalStateException.
 */
package com.velritia.panda.module.store.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class StoreFragment2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private StoreFragment2 target;

  /**
   * These private fields keep each clickable view so unbind can remove its listener, even for
   * views with no field on the target.
   */
  private View viewStoreAuth;

  private View viewStoreUpdate;

  private View viewStoreMarket;

  private View viewStoreInfo;

  private View viewStoreSettings;

  private View viewStoreUserGuide;

  private View viewStoreFeedback;

  private View viewScan;

  private View viewStoreManageWorker;

  private View viewStoreManageWorkerSub;

  private View viewStoreManageStore;

  private View viewStoreHardware;

  private View viewStoreHardwareSub;

  private View viewStoreMall;

  private View viewStoreMallSub;

  private View viewStoreQrCode;

  private View viewStoreQrCodeSub;

  private View viewStoreAtm;

  @UiThread
  public StoreFragment2_ViewBinding(final StoreFragment2 target, View source) {
    this.target = target;

    // One local is reused for every clickable lookup, and each view is copied into its own field
    // before the next lookup overwrites it.
    View view;
    target.storeRefresh = Utils.findRequiredViewAsType(source, R.id.store_refresh, "field 'storeRefresh'", SwipeRefreshLayout.class);
    target.storeAvatar = Utils.findRequiredViewAsType(source, R.id.store_avatar, "field 'storeAvatar'", ImageView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.storeBusiness = Utils.findRequiredViewAsType(source, R.id.store_business, "field 'storeBusiness'", TextView.class);
    // These views are bound by id only, with no cast and no click handling.
    target.storeStatusLyt = Utils.findRequiredView(source, R.id.store_status_lyt, "field 'storeStatusLyt'");
    target.storeStatus = Utils.findRequiredViewAsType(source, R.id.store_status, "field 'storeStatus'", TextView.class);
    target.storeManage = Utils.findRequiredView(source, R.id.store_manage, "field 'storeManage'");
    target.storeManageSub = Utils.findRequiredView(source, R.id.store_manage_sub, "field 'storeManageSub'");
    // store_auth is both a target field and a click source, so the same view is stored twice.
    view = Utils.findRequiredView(source, R.id.store_auth, "field 'storeAuth' and method 'enterAuth'");
    target.storeAuth = view;
    viewStoreAuth = view;
    // The debouncing listener filters rapid repeat clicks before doClick forwards the tap to the
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterAuth();
      }
    });
    view = Utils.findRequiredView(source, R.id.store_update, "field 'mVUpdate' and method 'exUpdate'");
    target.mVUpdate = view;
    viewStoreUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exUpdate();
      }
    });
    // The update text and dot are display-only children; only the update container takes clicks.
    target.mTVUpdateText = Utils.findRequiredViewAsType(source, R.id.store_update_text, "field 'mTVUpdateText'", TextView.class);
    target.mIVUpdatePoint = Utils.findRequiredViewAsType(source, R.id.store_update_point, "field 'mIVUpdatePoint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.store_market, "field 'mRlMarket' and method 'enterMarket'");
    // The field gets the view cast to RelativeLayout, while the listener is set on the same view
    // through the untyped local.
    target.mRlMarket = Utils.castView(view, R.id.store_market, "field 'mRlMarket'", RelativeLayout.class);
    viewStoreMarket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterMarket();
      }
    });
    target.tvStoreId = Utils.findRequiredViewAsType(source, R.id.tv_store_id, "field 'tvStoreId'", TextView.class);
    target.storeVersion = Utils.findRequiredViewAsType(source, R.id.store_version, "field 'storeVersion'", TextView.class);
    // store_info has no field on the target; its click listener is the only binding, and
    // viewStoreInfo is the only reference kept.
    view = Utils.findRequiredView(source, R.id.store_info, "method 'enterInfo'");
    viewStoreInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'scanQrcode'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scanQrcode();
      }
    });
    view = Utils.findRequiredView(source, R.id.store_settings, "method 'enterSettings'");
    viewStoreSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.store_user_guide, "method 'userGuide'");
    viewStoreUserGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userGuide();
      }
    });
    view = Utils.findRequiredView(source, R.id.store_feedback, "method 'enterFeedback'");
    viewStoreFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterFeedback();
      }
    });
    // From here on, every id calls the same onViewClicked(v), so a new id of this kind must also
    // be handled inside that method.
    view = Utils.findRequiredView(source, R.id.store_manage_worker, "method 'onViewClicked'");
    viewStoreManageWorker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_manage_worker_sub, "method 'onViewClicked'");
    viewStoreManageWorkerSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_manage_store, "method 'onViewClicked'");
    viewStoreManageStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_hardware, "method 'onViewClicked'");
    viewStoreHardware = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_hardware_sub, "method 'onViewClicked'");
    viewStoreHardwareSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_mall, "method 'onViewClicked'");
    viewStoreMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_mall_sub, "method 'onViewClicked'");
    viewStoreMallSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_qr_code, "method 'onViewClicked'");
    viewStoreQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_qr_code_sub, "method 'onViewClicked'");
    viewStoreQrCodeSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_atm, "method 'onViewClicked'");
    viewStoreAtm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is copied to a local and nulled before anything is cleared, so a repeat call
    // hits the null check and throws.
    StoreFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields assigned in the constructor are cleared, letting the fragment drop its view
    // references.
    target.storeRefresh = null;
    target.storeAvatar = null;
    target.storeName = null;
    target.storeBusiness = null;
    target.storeStatusLyt = null;
    target.storeStatus = null;
    target.storeManage = null;
    target.storeManageSub = null;
    target.storeAuth = null;
    target.mVUpdate = null;
    target.mTVUpdateText = null;
    target.mIVUpdatePoint = null;
    target.mRlMarket = null;
    target.tvStoreId = null;
    target.storeVersion = null;

    // Each listener captures the target, so removing it stops the views from keeping the fragment
    // reachable. Every clickable view is cleared here, including ones without a target field.
    viewStoreAuth.setOnClickListener(null);
    viewStoreAuth = null;
    viewStoreUpdate.setOnClickListener(null);
    viewStoreUpdate = null;
    viewStoreMarket.setOnClickListener(null);
    viewStoreMarket = null;
    viewStoreInfo.setOnClickListener(null);
    viewStoreInfo = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
    viewStoreSettings.setOnClickListener(null);
    viewStoreSettings = null;
    viewStoreUserGuide.setOnClickListener(null);
    viewStoreUserGuide = null;
    viewStoreFeedback.setOnClickListener(null);
    viewStoreFeedback = null;
    viewStoreManageWorker.setOnClickListener(null);
    viewStoreManageWorker = null;
    viewStoreManageWorkerSub.setOnClickListener(null);
    viewStoreManageWorkerSub = null;
    viewStoreManageStore.setOnClickListener(null);
    viewStoreManageStore = null;
    viewStoreHardware.setOnClickListener(null);
    viewStoreHardware = null;
    viewStoreHardwareSub.setOnClickListener(null);
    viewStoreHardwareSub = null;
    viewStoreMall.setOnClickListener(null);
    viewStoreMall = null;
    viewStoreMallSub.setOnClickListener(null);
    viewStoreMallSub = null;
    viewStoreQrCode.setOnClickListener(null);
    viewStoreQrCode = null;
    viewStoreQrCodeSub.setOnClickListener(null);
    viewStoreQrCodeSub = null;
    viewStoreAtm.setOnClickListener(null);
    viewStoreAtm = null;
  }
}
