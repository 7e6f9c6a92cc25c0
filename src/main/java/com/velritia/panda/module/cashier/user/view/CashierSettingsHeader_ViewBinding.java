/*
 * Binds a CashierSettingsHeader to its layout. The constructor assigns mVPrint and both
 * checkboxes, routes checkbox changes to printSwitch and speechSwitch, and routes debounced row
 * clicks to the three navigation handlers. unbind clears the fields and every listener it set.
 */
package com.velritia.panda.module.cashier.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CashierSettingsHeader_ViewBinding implements Unbinder {
  private CashierSettingsHeader target;

  /**
   * This field and the following four View fields keep each view that was given a listener, so
   * unbind can remove them; the three navigation rows have no field in the header itself.
   */
  private View printSwitchView;

  private View speechSwitchView;

  private View optimizeView;

  private View billView;

  private View passwordView;

  @UiThread
  public CashierSettingsHeader_ViewBinding(final CashierSettingsHeader target, View source) {
    this.target = target;

    View view;
    // mVPrint is bound as a plain View and gets no listener here.
    target.mVPrint = Utils.findRequiredView(source, R.id.cs_print, "field 'mVPrint'");
    view = Utils.findRequiredView(source, R.id.cs_print_switch, "field 'mCBPrint' and method 'printSwitch'");
    // castView throws if the cs_print_switch view is not a CheckBox, so once this line passes the
    // cast to CompoundButton below cannot fail.
    target.mCBPrint = Utils.castView(view, R.id.cs_print_switch, "field 'mCBPrint'", CheckBox.class);
    printSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p, boolean p1) {
        target.printSwitch(p, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cs_speech_switch, "field 'mCBSpeech' and method 'speechSwitch'");
    target.mCBSpeech = Utils.castView(view, R.id.cs_speech_switch, "field 'mCBSpeech'", CheckBox.class);
    speechSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p, boolean p1) {
        target.speechSwitch(p, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_bg_optimize, "method 'onOptimizeClicked'");
    optimizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onOptimizeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_bg_bill, "method 'onBillClicked'");
    billView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onBillClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_bg_pwd, "method 'onPasswordClicked'");
    passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onPasswordClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierSettingsHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the cleanup means a second unbind throws IllegalStateException.
    this.target = null;

    // The header's fields are cleared first. The listener fields are typed as View, so the two
    // checkbox views are cast back to CompoundButton to remove their change listeners.
    target.mVPrint = null;
    target.mCBPrint = null;
    target.mCBSpeech = null;

    ((CompoundButton) printSwitchView).setOnCheckedChangeListener(null);
    printSwitchView = null;
    ((CompoundButton) speechSwitchView).setOnCheckedChangeListener(null);
    speechSwitchView = null;
    optimizeView.setOnClickListener(null);
    optimizeView = null;
    billView.setOnClickListener(null);
    billView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
  }
}
