/*
 * Binds a CashierSettingsFooter to its layout. The constructor looks up the push-switch
 * description and the logout row and forwards debounced logout clicks to the footer; unbind clears
 * the field and the listener.
 */
package com.velritia.panda.module.cashier.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CashierSettingsFooter_ViewBinding implements Unbinder {
  private CashierSettingsFooter target;

  private View logoutView;

  @UiThread
  public CashierSettingsFooter_ViewBinding(final CashierSettingsFooter target, View source) {
    this.target = target;

    View view;
    target.mTVPushSwitchDesc = Utils.findRequiredViewAsType(source, R.id.cs_push_switch_desc, "field 'mTVPushSwitchDesc'", TextView.class);
    // cs_logout has no field in the footer, so logoutView is the only reference unbind has for
    // detaching its listener.
    view = Utils.findRequiredView(source, R.id.cs_logout, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierSettingsFooter target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVPushSwitchDesc = null;

    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
