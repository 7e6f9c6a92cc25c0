/*
 * Binds FissionSpecActivity's views by id under a given root and routes clicks from four of them
 * to the activity's onViewClicked through DebouncingOnClickListener. unbind reverses this by
 * nulling the activity's fields and detaching the listeners. Every lookup uses the required-view
 * helpers, so a layout without one of these ids makes construction fail instead of leaving a field
 * null.
 */
package com.velritia.panda.module.store.marketing.fission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class FissionSpecActivity_ViewBinding implements Unbinder {
  private FissionSpecActivity target;

  private View viewFsAmount;

  private View viewFsAmountDesc;

  private View viewLinearLayout;

  private View viewFsNext;

  @UiThread
  public FissionSpecActivity_ViewBinding(FissionSpecActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FissionSpecActivity_ViewBinding(final FissionSpecActivity target, View source) {
    this.target = target;

    // One local view is reused for each lookup. The clickable views are also saved in fields,
    // because unbind needs them to clear their listeners.
    View view;
    view = Utils.findRequiredView(source, R.id.fs_amount, "field 'fsAmount' and method 'onViewClicked'");
    target.fsAmount = Utils.castView(view, R.id.fs_amount, "field 'fsAmount'", TextView.class);
    viewFsAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fs_amount_desc, "field 'fsAmountDesc' and method 'onViewClicked'");
    target.fsAmountDesc = Utils.castView(view, R.id.fs_amount_desc, "field 'fsAmountDesc'", TextView.class);
    viewFsAmountDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout, "field 'linearLayout' and method 'onViewClicked'");
    target.linearLayout = Utils.castView(view, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    viewLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv and fsSpecPic get no click listener and are bound directly by type, so unbind only nulls
    // their fields.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.fsSpecPic = Utils.findRequiredViewAsType(source, R.id.fs_spec_pic, "field 'fsSpecPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fs_next, "field 'fsNext' and method 'onViewClicked'");
    target.fsNext = Utils.castView(view, R.id.fs_next, "field 'fsNext'", Button.class);
    viewFsNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FissionSpecActivity target = this.target;
    // A second call throws, because the first call clears target before resetting the fields,
    // which marks the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fsAmount = null;
    target.fsAmountDesc = null;
    target.linearLayout = null;
    target.tv = null;
    target.fsSpecPic = null;
    target.fsNext = null;

    viewFsAmount.setOnClickListener(null);
    viewFsAmount = null;
    viewFsAmountDesc.setOnClickListener(null);
    viewFsAmountDesc = null;
    viewLinearLayout.setOnClickListener(null);
    viewLinearLayout = null;
    viewFsNext.setOnClickListener(null);
    viewFsNext = null;
  }
}
