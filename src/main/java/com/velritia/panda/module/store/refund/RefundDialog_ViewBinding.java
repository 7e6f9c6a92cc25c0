/*
 * Connects RefundDialog to views in its layout: it fills tvAmount and passwordView, and routes
 * clicks on the close view to onClose through a debouncing listener. unbind clears those fields
 * and the listener, and can run only once per binding.
 */
package com.velritia.panda.module.store.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.velritia.panda.widget.gridpasswordview.GridPasswordView;

public class RefundDialog_ViewBinding implements Unbinder {
  private RefundDialog target;

  private View viewClose;

  @UiThread
  public RefundDialog_ViewBinding(RefundDialog target) {
    // The one-argument form looks the views up under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDialog_ViewBinding(final RefundDialog target, View source) {
    this.target = target;

    View view;
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password_box, "field 'passwordView'", GridPasswordView.class);
    view = Utils.findRequiredView(source, R.id.message_close, "method 'onClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDialog target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.passwordView = null;

    // Removing the listener stops the close view from holding the dialog.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
