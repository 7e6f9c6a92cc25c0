/*
 * Connects FullCutAddOrUpdateActivity's annotated fields and click methods to views found under a
 * source view, and undoes this in unbind. The single-argument constructor uses the activity's
 * window decor view as the source. Each click target gets a DebouncingOnClickListener that calls
 * the matching activity method. That view is kept in a field so unbind can detach its listener.
 */
package com.velritia.panda.module.store.marketing.fullcut.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class FullCutAddOrUpdateActivity_ViewBinding implements Unbinder {
  private FullCutAddOrUpdateActivity target;

  /**
   * These four fields hold the click-target views only so unbind can remove their listeners.
   */
  private View view2131297185;

  private View view2131297191;

  private View view2131297184;

  private View view2131297192;

  @UiThread
  public FullCutAddOrUpdateActivity_ViewBinding(FullCutAddOrUpdateActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullCutAddOrUpdateActivity_ViewBinding(final FullCutAddOrUpdateActivity target,
      View source) {
    this.target = target;

    View view;
    // Butterknife's findRequiredViewAsType throws if the id is missing or the view has another
    // type. The quoted text names the field in that error.
    target.mLLFavoured = Utils.findRequiredViewAsType(source, R.id.full_cut_favoured_l, "field 'mLLFavoured'", LinearLayout.class);
    target.mETName = Utils.findRequiredViewAsType(source, R.id.full_cut_name, "field 'mETName'", EditText.class);
    target.mTVStartTime = Utils.findRequiredViewAsType(source, R.id.full_cut_start_time, "field 'mTVStartTime'", TextView.class);
    target.mTVEndTime = Utils.findRequiredViewAsType(source, R.id.full_cut_end_time, "field 'mTVEndTime'", TextView.class);
    // One view serves both as the mVFavouredAdd field and as the click target for favouredAdd.
    view = Utils.findRequiredView(source, R.id.full_cut_favoured_add, "field 'mVFavouredAdd' and method 'favouredAdd'");
    target.mVFavouredAdd = view;
    view2131297185 = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a double
    // tap does not add two rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favouredAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.full_cut_start_time_lyt, "method 'startTime'");
    view2131297191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.full_cut_end_time_lyt, "method 'endTime'");
    view2131297184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.full_cut_submit, "method 'create'");
    view2131297192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.create();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FullCutAddOrUpdateActivity target = this.target;
    // A second unbind call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached first, so any later unbind call hits the check above.
    this.target = null;

    target.mLLFavoured = null;
    target.mETName = null;
    target.mTVStartTime = null;
    target.mTVEndTime = null;
    target.mVFavouredAdd = null;

    // Clearing the listeners stops the anonymous handlers from holding on to the activity.
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
    view2131297191.setOnClickListener(null);
    view2131297191 = null;
    view2131297184.setOnClickListener(null);
    view2131297184 = null;
    view2131297192.setOnClickListener(null);
    view2131297192 = null;
  }
}
