/*
 * ButterKnife binding for FissionGuideActivity: it finds the required fg_next button, stores it in
 * fgNext and sends its clicks to onViewClicked through a debouncing listener. The same view is
 * also kept in viewFgNext, so that unbind can detach the listener after clearing the activity's
 * field.
 */
package com.velritia.panda.module.store.marketing.fission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class FissionGuideActivity_ViewBinding implements Unbinder {
  private FissionGuideActivity target;

  /**
   * Kept apart from target.fgNext because unbind nulls the target first and still needs this view
   * to remove its click listener.
   */
  private View viewFgNext;

  @UiThread
  public FissionGuideActivity_ViewBinding(FissionGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FissionGuideActivity_ViewBinding(final FissionGuideActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fg_next, "field 'fgNext' and method 'onViewClicked'");
    target.fgNext = Utils.castView(view, R.id.fg_next, "field 'fgNext'", Button.class);
    viewFgNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FissionGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgNext = null;
    // Removing the listener stops it from holding the activity after unbind.
    viewFgNext.setOnClickListener(null);
    viewFgNext = null;
  }
}
