/*
 * Binds BannerHolder.img to the trading_banner_img view of a banner page and clears it in unbind.
 * A missing view, or one that is not an ImageView, makes the constructor throw, and calling unbind
 * twice throws.
 */
package com.velritia.panda.module.store.cash.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class TradingBannerAdapter$BannerHolder_ViewBinding implements Unbinder {
  private TradingBannerAdapter.BannerHolder target;

  @UiThread
  public TradingBannerAdapter$BannerHolder_ViewBinding(TradingBannerAdapter.BannerHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.trading_banner_img, "field 'img'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TradingBannerAdapter.BannerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
