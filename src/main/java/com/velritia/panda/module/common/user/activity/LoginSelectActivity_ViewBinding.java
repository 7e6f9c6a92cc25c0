/*
 * Connects five views of the login selection layout to LoginSelectActivity's handlers and later
 * detaches them. The constructor looks each view up by id from the given root, keeps it in a field
 * and attaches a listener. Debounced clicks call trial, exManager, exCashier and exFinancier, and
 * a plain long-click listener returns switchEnv's result. unbind() may run only once; it drops the
 * target, removes each listener and nulls the view fields.
 */
package com.velritia.panda.module.common.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class LoginSelectActivity_ViewBinding implements Unbinder {
  private LoginSelectActivity target;

  private View trialView;

  private View storeView;

  private View cashierView;

  private View financierView;

  private View logoView;

  @UiThread
  public LoginSelectActivity_ViewBinding(LoginSelectActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSelectActivity_ViewBinding(final LoginSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the handler in that error.
    view = Utils.findRequiredView(source, R.id.ls_trial, "method 'trial'");
    trialView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.trial();
      }
    });
    view = Utils.findRequiredView(source, R.id.ls_store, "method 'exManager'");
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.ls_cashier, "method 'exCashier'");
    cashierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exCashier();
      }
    });
    view = Utils.findRequiredView(source, R.id.ls_financier, "method 'exFinancier'");
    financierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exFinancier();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo, "method 'switchEnv'");
    logoView = view;
    // switchEnv()'s return value goes back to Android as whether the long press was consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.switchEnv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginSelectActivity target = this.target;
    // A second unbind() throws instead of running twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Each listener is cleared before its field is nulled, so the views no longer call into the
    // activity once unbound.
    trialView.setOnClickListener(null);
    trialView = null;
    storeView.setOnClickListener(null);
    storeView = null;
    cashierView.setOnClickListener(null);
    cashierView = null;
    financierView.setOnClickListener(null);
    financierView = null;
    logoView.setOnLongClickListener(null);
    logoView = null;
  }
}
