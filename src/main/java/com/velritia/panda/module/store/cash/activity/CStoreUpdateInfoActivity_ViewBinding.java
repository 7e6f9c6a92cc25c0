/*
 * Wires the store edit screen's layout to its activity. It finds the avatar, name, address,
 * business and submit views, stores them in the activity's fields, and sends clicks on four of
 * them to the matching handler methods. The clicked views are kept so unbind can detach their
 * listeners. After unbind has cleared the fields and listeners, the binding cannot be reused, and
 * a second unbind throws.
 */
package com.velritia.panda.module.store.cash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CStoreUpdateInfoActivity_ViewBinding implements Unbinder {
  private CStoreUpdateInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own field is nulled
   * separately.
   */
  private View avatarView;
  private View addressView;
  private View businessView;
  private View submitView;

  @UiThread
  public CStoreUpdateInfoActivity_ViewBinding(CStoreUpdateInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CStoreUpdateInfoActivity_ViewBinding(final CStoreUpdateInfoActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing view shows which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.cui_avatar, "field 'cuiAvatar' and method 'onCuiAvatarClicked'");
    target.cuiAvatar = Utils.castView(view, R.id.cui_avatar, "field 'cuiAvatar'", ImageView.class);
    avatarView = view;
    // The debouncing listener guards against a quick double tap running the handler twice, for
    // example opening a picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCuiAvatarClicked();
      }
    });
    // The name field has no click handler, so no view reference is kept for it.
    target.cuiName = Utils.findRequiredViewAsType(source, R.id.cui_name, "field 'cuiName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cui_address, "field 'cuiAddress' and method 'onCuiAddressClicked'");
    target.cuiAddress = Utils.castView(view, R.id.cui_address, "field 'cuiAddress'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCuiAddressClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cui_business, "field 'cuiBusiness' and method 'onCuiBusinessClicked'");
    target.cuiBusiness = Utils.castView(view, R.id.cui_business, "field 'cuiBusiness'", TextView.class);
    businessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCuiBusinessClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cui_submit, "field 'cuiSubmit' and method 'onCuiSubmitClicked'");
    target.cuiSubmit = Utils.castView(view, R.id.cui_submit, "field 'cuiSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCuiSubmitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CStoreUpdateInfoActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cuiAvatar = null;
    target.cuiName = null;
    target.cuiAddress = null;
    target.cuiBusiness = null;
    target.cuiSubmit = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous
    // listeners.
    avatarView.setOnClickListener(null);
    avatarView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    businessView.setOnClickListener(null);
    businessView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
