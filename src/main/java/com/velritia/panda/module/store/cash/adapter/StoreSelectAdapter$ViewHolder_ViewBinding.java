/*
 * Attaches StoreSelectAdapter.ViewHolder's name text and current-store icon to views found by id
 * in a store row, and clears both in unbind. A missing or wrongly typed view makes the constructor
 * throw, and so does a second unbind.
 */
package com.velritia.panda.module.store.cash.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class StoreSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreSelectAdapter.ViewHolder target;

  @UiThread
  public StoreSelectAdapter$ViewHolder_ViewBinding(StoreSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.store_name_tv, "field 'storeNameTv'", TextView.class);
    // These are the same ids the search adapter's binding uses, since both adapters inflate
    // item_store_select.
    target.current = Utils.findRequiredViewAsType(source, R.id.sl_current, "field 'current'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    StoreSelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeNameTv = null;
    target.current = null;
  }
}
