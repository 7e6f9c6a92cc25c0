/*
 * Connects RefundPwdResetActivity to the password grid and reset button in its layout, and routes
 * reset clicks to onResetClicked through a debouncing listener. unbind nulls both fields, removes
 * the listener and can run only once.
 */
package com.velritia.panda.module.store.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.velritia.panda.widget.gridpasswordview.GridPasswordView;

public class RefundPwdResetActivity_ViewBinding implements Unbinder {
  private RefundPwdResetActivity target;

  private View viewReset;

  @UiThread
  public RefundPwdResetActivity_ViewBinding(RefundPwdResetActivity target) {
    // The one-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundPwdResetActivity_ViewBinding(final RefundPwdResetActivity target, View source) {
    this.target = target;

    View view;
    target.gridPasswordView = Utils.findRequiredViewAsType(source, R.id.password_box, "field 'gridPasswordView'", GridPasswordView.class);
    // One lookup serves as both the btnReset field and the click source.
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onResetClicked'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundPwdResetActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridPasswordView = null;
    target.btnReset = null;

    // Removing the listener stops the button from holding the activity.
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
