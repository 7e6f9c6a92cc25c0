/*
 * Wires the three views of a store-manager list row (name, avatar, address) into
 * CStoreManagerAdapter.ViewHolder and later releases them. The constructor looks up each view by
 * id in the inflated row and stores it on the holder. unbind nulls the same fields, drops the
 * holder, and may run only once.
 */
package com.velritia.panda.module.store.cash.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.velritia.panda.widget.view.AvatarImageView;

public class CStoreManagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CStoreManagerAdapter.ViewHolder target;

  @UiThread
  public CStoreManagerAdapter$ViewHolder_ViewBinding(CStoreManagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent or the view is not of the given
    // class, and the quoted field name appears in that error.
    target.name = Utils.findRequiredViewAsType(source, R.id.cm_name, "field 'name'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.cm_avatar, "field 'avatar'", AvatarImageView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.cm_address, "field 'address'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CStoreManagerAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the fields are cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.avatar = null;
    target.address = null;
  }
}
