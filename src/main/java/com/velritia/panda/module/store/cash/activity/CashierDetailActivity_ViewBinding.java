/*
 * Binds the eight @BindView fields of CashierDetailActivity to views found by id under a root
 * view, and unbind sets them back to null. With one argument, the root is the activity's window
 * decor view. ButterKnife's findRequiredViewAsType throws when an id is missing or the view has
 * the wrong type, so the layout must contain all eight ids.
 */
package com.velritia.panda.module.store.cash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CashierDetailActivity_ViewBinding implements Unbinder {
  private CashierDetailActivity target;

  @UiThread public CashierDetailActivity_ViewBinding(CashierDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public CashierDetailActivity_ViewBinding(CashierDetailActivity target, View source) {
    this.target = target;

    // The description string ("field 'headIconImg'") is used only in the error message when this
    // lookup fails.
    target.headIconImg = Utils.findRequiredViewAsType(source, R.id.cashier_detail_icon, "field 'headIconImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.cashier_detail_name, "field 'nameTv'", TextView.class);
    target.sexImg = Utils.findRequiredViewAsType(source, R.id.cashier_detail_sex_img, "field 'sexImg'", ImageView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.cashier_detail_phone, "field 'phoneTv'", TextView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.cashier_detail_delete, "field 'deleteBtn'", Button.class);
    target.phoneCallImg = Utils.findRequiredViewAsType(source, R.id.cashier_detail_call, "field 'phoneCallImg'", ImageView.class);
    target.jobTv = Utils.findRequiredViewAsType(source, R.id.cashier_job_tv, "field 'jobTv'", TextView.class);
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.store_name_tv, "field 'storeNameTv'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    CashierDetailActivity target = this.target;
    // unbind works only once. A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means that a later unbind fails fast instead of nulling fields a
    // second time.
    this.target = null;

    target.headIconImg = null;
    target.nameTv = null;
    target.sexImg = null;
    target.phoneTv = null;
    target.deleteBtn = null;
    target.phoneCallImg = null;
    target.jobTv = null;
    target.storeNameTv = null;
  }
}
