/*
 * Binds VipCardPromptDialog's content text and close image from the dialog window's decor view,
 * and forwards clicks on the close image to onViewClicked. The close view is held on its own so
 * that unbind can remove its listener. After unbind both fields are null, and a repeat unbind
 * throws.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class VipCardPromptDialog_ViewBinding implements Unbinder {
  private VipCardPromptDialog target;

  /**
   * Holds the close view only so its listener can be removed in unbind.
   */
  private View closeClickView;

  @UiThread
  public VipCardPromptDialog_ViewBinding(VipCardPromptDialog target) {
    // Looks up views from the dialog window's decor view, so binding must run after
    // setContentView, as VipCardPromptDialog.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardPromptDialog_ViewBinding(final VipCardPromptDialog target, View source) {
    this.target = target;

    View view;
    target.vcpContent = Utils.findRequiredViewAsType(source, R.id.vcp_content, "field 'vcpContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vcp_close, "field 'vcpClose' and method 'onViewClicked'");
    target.vcpClose = Utils.castView(view, R.id.vcp_close, "field 'vcpClose'", ImageView.class);
    closeClickView = view;
    // Rapid repeat taps are filtered out before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardPromptDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.vcpContent = null;
    target.vcpClose = null;

    // Removing the listener drops the view's reference back to the dialog.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
