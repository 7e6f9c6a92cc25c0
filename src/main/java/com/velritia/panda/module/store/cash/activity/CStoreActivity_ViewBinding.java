/*
 * Binds CStoreActivity's five display views and attaches debounced click listeners that call its
 * status and exAlter methods, undoing both in unbind. The two clickable layouts are not fields on
 * the activity. They are held here only so their listeners can be cleared later. unbind throws if
 * called twice.
 */
package com.velritia.panda.module.store.cash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CStoreActivity_ViewBinding implements Unbinder {
  private CStoreActivity target;

  private View statusLytView;

  private View alterView;

  @UiThread
  public CStoreActivity_ViewBinding(CStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CStoreActivity_ViewBinding(final CStoreActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type.
    target.mTVStatus = Utils.findRequiredViewAsType(source, R.id.cstore_status, "field 'mTVStatus'", TextView.class);
    target.mIVAvatar = Utils.findRequiredViewAsType(source, R.id.cstore_avatar, "field 'mIVAvatar'", ImageView.class);
    target.mTVName = Utils.findRequiredViewAsType(source, R.id.cstore_name, "field 'mTVName'", TextView.class);
    target.mTVAddress = Utils.findRequiredViewAsType(source, R.id.cstore_address, "field 'mTVAddress'", TextView.class);
    target.mTVBusiness = Utils.findRequiredViewAsType(source, R.id.cstore_business, "field 'mTVBusiness'", TextView.class);
    View view;
    // Only a method is bound to this id, so the view is looked up without a cast or target field.
    view = Utils.findRequiredView(source, R.id.cstore_status_lyt, "method 'status'");
    statusLytView = view;
    // Debounced so a quick double tap opens the status screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.status();
      }
    });
    view = Utils.findRequiredView(source, R.id.cstore_alter, "method 'exAlter'");
    alterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exAlter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVStatus = null;
    target.mIVAvatar = null;
    target.mTVName = null;
    target.mTVAddress = null;
    target.mTVBusiness = null;

    // Clearing the listeners drops their references to the activity before the views are released.
    statusLytView.setOnClickListener(null);
    statusLytView = null;
    alterView.setOnClickListener(null);
    alterView = null;
  }
}
