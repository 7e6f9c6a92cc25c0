/*
 * Attaches a click listener to the dialog's habit_known view that calls HabitsDialog.known(), and
 * removes it on unbind. The view is kept only so unbind can detach the listener.
 */
package com.velritia.panda.module.store.customer;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class HabitsDialog_ViewBinding implements Unbinder {
  private HabitsDialog target;

  private View habit_known;

  @UiThread
  public HabitsDialog_ViewBinding(HabitsDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HabitsDialog_ViewBinding(final HabitsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.habit_known, "method 'known'");
    habit_known = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to known().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.known();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is already null. The listener is cleared so the view
    // no longer calls back into the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    habit_known.setOnClickListener(null);
    habit_known = null;
  }
}
