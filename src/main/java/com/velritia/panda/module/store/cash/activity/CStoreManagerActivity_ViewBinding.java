/*
 * Binds three views of the store manager screen's layout onto fields of the activity and clears
 * them again on unbind. The single-argument constructor looks them up from the window's decor
 * view. Unbind can run only once, because a second call finds the target already null and throws.
 */
package com.velritia.panda.module.store.cash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CStoreManagerActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private CStoreManagerActivity target;

  @UiThread
  public CStoreManagerActivity_ViewBinding(CStoreManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CStoreManagerActivity_ViewBinding(CStoreManagerActivity target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing or the view is of
    // another type.
    target.mTVShopCount = Utils.findRequiredViewAsType(source, R.id.cm_shop_count, "field 'mTVShopCount'", TextView.class);
    target.mRefreshLyt = Utils.findRequiredViewAsType(source, R.id.cm_refresh, "field 'mRefreshLyt'", SwipeRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.cm_list, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CStoreManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVShopCount = null;
    target.mRefreshLyt = null;
    target.mListView = null;
  }
}
