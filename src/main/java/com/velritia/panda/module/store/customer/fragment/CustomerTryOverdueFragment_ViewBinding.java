/*
 * Binds the cto_pay view's click to the fragment's pay method through a debouncing listener. It
 * keeps the view so unbind can detach it, and throws if unbind runs twice.
 */
package com.velritia.panda.module.store.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CustomerTryOverdueFragment_ViewBinding implements Unbinder {
  private CustomerTryOverdueFragment target;

  private View payView;

  @UiThread
  public CustomerTryOverdueFragment_ViewBinding(final CustomerTryOverdueFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no cto_pay view.
    view = Utils.findRequiredView(source, R.id.cto_pay, "method 'pay'");
    payView = view;
    // The debouncing listener drops repeat clicks that arrive while an earlier click is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    payView.setOnClickListener(null);
    payView = null;
  }
}
