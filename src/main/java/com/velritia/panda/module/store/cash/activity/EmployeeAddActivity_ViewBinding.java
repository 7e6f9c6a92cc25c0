/*
 * Connects EmployeeAddActivity to its layout. It finds the add button and the two icon views by id
 * and assigns them to the activity's fields. It also attaches click listeners that call
 * clickToAddEmployeeTypeActivity, addCashier and addAccountant. The two selection rows are not
 * stored in the activity; they are kept here only so unbind can remove their listeners. unbind
 * nulls the fields, detaches all three listeners, and throws if it is called a second time.
 */
package com.velritia.panda.module.store.cash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class EmployeeAddActivity_ViewBinding implements Unbinder {
  private EmployeeAddActivity target;

  /**
   * These three views are held only so that unbind can remove their click listeners.
   */
  private View addButtonView;

  private View cashierView;

  private View accountantView;

  @UiThread
  public EmployeeAddActivity_ViewBinding(EmployeeAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeAddActivity_ViewBinding(final EmployeeAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.employee_add_btn, "field 'employeeAddBtn' and method 'clickToAddEmployeeTypeActivity'");
    target.employeeAddBtn = Utils.castView(view, R.id.employee_add_btn, "field 'employeeAddBtn'", Button.class);
    this.addButtonView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast double
    // tap on the add button does not start the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickToAddEmployeeTypeActivity();
      }
    });
    target.mImgCashier = Utils.findRequiredViewAsType(source, R.id.img_cashier, "field 'mImgCashier'", ImageView.class);
    target.mImgFinancier = Utils.findRequiredViewAsType(source, R.id.img_financier, "field 'mImgFinancier'", ImageView.class);
    // The selection rows are looked up without a type cast because only their click events are
    // used.
    view = Utils.findRequiredView(source, R.id.employee_cashier_linear, "method 'addCashier'");
    this.cashierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addCashier();
      }
    });
    view = Utils.findRequiredView(source, R.id.employee_accountant_linear, "method 'addAccountant'");
    this.accountantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addAccountant();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeAddActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.employeeAddBtn = null;
    target.mImgCashier = null;
    target.mImgFinancier = null;

    // Removing the listeners stops these views from calling into the activity after it has been
    // unbound.
    this.addButtonView.setOnClickListener(null);
    this.addButtonView = null;
    this.cashierView.setOnClickListener(null);
    this.cashierView = null;
    this.accountantView.setOnClickListener(null);
    this.accountantView = null;
  }
}
