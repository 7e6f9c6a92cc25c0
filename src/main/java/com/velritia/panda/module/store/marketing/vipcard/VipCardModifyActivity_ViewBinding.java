/*
 * Connects VipCardModifyActivity's annotated fields and handlers to views found under a root view.
 * The constructor looks up each view by id and stores it in the activity's field. It also attaches
 * listeners that forward checked changes to minSwitch, newSwitch and paySwitch, and taps to
 * submit. The four views that carry listeners are kept here so unbind can detach them. unbind
 * clears everything and may run only once per instance.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.velritia.panda.widget.view.PriceEditText;

public class VipCardModifyActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as cleared.
   */
  private VipCardModifyActivity target;

  private View minSwitchView;
  private View newSwitchView;
  private View paySwitchView;
  private View submitView;

  @UiThread
  public VipCardModifyActivity_ViewBinding(VipCardModifyActivity target) {
    // Searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardModifyActivity_ViewBinding(final VipCardModifyActivity target, View source) {
    this.target = target;

    View view;
    // A switch is looked up once and serves both as the bound field and as the host of its
    // listener.
    view = Utils.findRequiredView(source, R.id.vca_min_switch, "field 'vcaMinSwitch' and method 'minSwitch'");
    target.vcaMinSwitch = Utils.castView(view, R.id.vca_min_switch, "field 'vcaMinSwitch'", CheckBox.class);
    minSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.minSwitch(p1);
      }
    });
    target.vcaMinAmount = Utils.findRequiredViewAsType(source, R.id.vca_min_amount, "field 'vcaMinAmount'", PriceEditText.class);
    target.vcaMin = Utils.findRequiredViewAsType(source, R.id.vca_min, "field 'vcaMin'", LinearLayout.class);
    target.vcaMinDesc = Utils.findRequiredViewAsType(source, R.id.vca_min_desc, "field 'vcaMinDesc'", TextView.class);
    target.mETName = Utils.findRequiredViewAsType(source, R.id.vca_name, "field 'mETName'", EditText.class);
    target.mETAmount = Utils.findRequiredViewAsType(source, R.id.vca_amount, "field 'mETAmount'", PriceEditText.class);
    target.mETDiscount = Utils.findRequiredViewAsType(source, R.id.vca_discount, "field 'mETDiscount'", PriceEditText.class);
    view = Utils.findRequiredView(source, R.id.vca_new_switch, "field 'mCBNewSwitch' and method 'newSwitch'");
    target.mCBNewSwitch = Utils.castView(view, R.id.vca_new_switch, "field 'mCBNewSwitch'", CheckBox.class);
    newSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.newSwitch(p1);
      }
    });
    // mVNew, mVPay and mVPayGiving are bound as plain View with no type cast, because the activity
    // declares them as View.
    target.mVNew = Utils.findRequiredView(source, R.id.vca_new, "field 'mVNew'");
    target.mETNewAmount = Utils.findRequiredViewAsType(source, R.id.vca_new_amount, "field 'mETNewAmount'", PriceEditText.class);
    target.mTVNewDesc = Utils.findRequiredViewAsType(source, R.id.vca_new_desc, "field 'mTVNewDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vca_pay_switch, "field 'mCBPaySwitch' and method 'paySwitch'");
    target.mCBPaySwitch = Utils.castView(view, R.id.vca_pay_switch, "field 'mCBPaySwitch'", CheckBox.class);
    paySwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.paySwitch(p1);
      }
    });
    target.mVPay = Utils.findRequiredView(source, R.id.vca_pay, "field 'mVPay'");
    target.mETPayAmount = Utils.findRequiredViewAsType(source, R.id.vca_pay_amount, "field 'mETPayAmount'", PriceEditText.class);
    target.mVPayGiving = Utils.findRequiredView(source, R.id.vca_pay_giving, "field 'mVPayGiving'");
    target.mETPayGivingAmount = Utils.findRequiredViewAsType(source, R.id.vca_pay_giving_amount, "field 'mETPayGivingAmount'", PriceEditText.class);
    target.mTVPayDesc = Utils.findRequiredViewAsType(source, R.id.vca_pay_desc, "field 'mTVPayDesc'", TextView.class);
    // The submit button has no field in the activity; it is kept here only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.vca_submit, "method 'submit'");
    submitView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap triggers one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardModifyActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work so a repeat call fails at the check above.
    this.target = null;

    // After the fields are nulled, the listeners are detached from the stored views, because each
    // listener holds a reference to target.
    target.vcaMinSwitch = null;
    target.vcaMinAmount = null;
    target.vcaMin = null;
    target.vcaMinDesc = null;
    target.mETName = null;
    target.mETAmount = null;
    target.mETDiscount = null;
    target.mCBNewSwitch = null;
    target.mVNew = null;
    target.mETNewAmount = null;
    target.mTVNewDesc = null;
    target.mCBPaySwitch = null;
    target.mVPay = null;
    target.mETPayAmount = null;
    target.mVPayGiving = null;
    target.mETPayGivingAmount = null;
    target.mTVPayDesc = null;

    ((CompoundButton) minSwitchView).setOnCheckedChangeListener(null);
    minSwitchView = null;
    ((CompoundButton) newSwitchView).setOnCheckedChangeListener(null);
    newSwitchView = null;
    ((CompoundButton) paySwitchView).setOnCheckedChangeListener(null);
    paySwitchView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
