/*
 * Binds FissionCreateActivity's date labels and three rule inputs to its fields and routes clicks
 * to its methods. Both date labels call pickDate with the clicked view, which tells the method
 * which date to set. The save button has no field and only calls save. Every listener debounces
 * rapid repeated clicks, and unbind nulls the fields, removes all three listeners and may run only
 * once.
 */
package com.velritia.panda.module.store.marketing.fission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class FissionCreateActivity_ViewBinding implements Unbinder {
  private FissionCreateActivity target;

  /**
   * The clicked views are kept so unbind can detach exactly the listeners the constructor set.
   */
  private View viewFcStart;
  private View viewFcEnd;
  private View viewFcSave;

  @UiThread
  public FissionCreateActivity_ViewBinding(FissionCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FissionCreateActivity_ViewBinding(final FissionCreateActivity target, View source) {
    this.target = target;

    View view;
    target.fcSumCount = Utils.findRequiredViewAsType(source, R.id.fc_sum_count, "field 'fcSumCount'", EditText.class);
    target.fcGetMin = Utils.findRequiredViewAsType(source, R.id.fc_get_min, "field 'fcGetMin'", EditText.class);
    target.fcPayMin = Utils.findRequiredViewAsType(source, R.id.fc_pay_min, "field 'fcPayMin'", EditText.class);
    // fc_start is both a field and a click target, so it is looked up once as a plain View and
    // then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.fc_start, "field 'fcStart' and method 'pickDate'");
    target.fcStart = Utils.castView(view, R.id.fc_start, "field 'fcStart'", TextView.class);
    viewFcStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fc_end, "field 'fcEnd' and method 'pickDate'");
    target.fcEnd = Utils.castView(view, R.id.fc_end, "field 'fcEnd'", TextView.class);
    viewFcEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fc_save, "method 'save'");
    viewFcSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FissionCreateActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fcStart = null;
    target.fcEnd = null;
    target.fcSumCount = null;
    target.fcGetMin = null;
    target.fcPayMin = null;
    viewFcStart.setOnClickListener(null);
    viewFcStart = null;
    viewFcEnd.setOnClickListener(null);
    viewFcEnd = null;
    viewFcSave.setOnClickListener(null);
    viewFcSave = null;
  }
}
