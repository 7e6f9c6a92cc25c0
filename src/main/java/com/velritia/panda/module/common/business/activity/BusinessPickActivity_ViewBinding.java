/*
 * Binds BusinessPickActivity's four layout views and its save click handler, and clears them on
 * unbind. The single-argument constructor binds against the activity's window decor view, so it
 * only finds the views after setContentView has run, which is the order onCreate follows. unbind
 * can be called once.
 */
package com.velritia.panda.module.common.business.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class BusinessPickActivity_ViewBinding implements Unbinder {
  private BusinessPickActivity target;

  /**
   * This view is held only so unbind can remove the save listener.
   */
  private View saveView;

  @UiThread
  public BusinessPickActivity_ViewBinding(BusinessPickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessPickActivity_ViewBinding(final BusinessPickActivity target, View source) {
    this.target = target;

    target.mVFirst = Utils.findRequiredView(source, R.id.bp_first_lyt, "field 'mVFirst'");
    target.mVSecond = Utils.findRequiredView(source, R.id.bp_second_lyt, "field 'mVSecond'");
    target.mTVFirst = Utils.findRequiredViewAsType(source, R.id.bp_first, "field 'mTVFirst'", TextView.class);
    target.mTVSecond = Utils.findRequiredViewAsType(source, R.id.bp_second, "field 'mTVSecond'", TextView.class);
    View view;
    // bp_save has no field on the activity; only its click is bound, debounced, to save.
    view = Utils.findRequiredView(source, R.id.bp_save, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessPickActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVFirst = null;
    target.mVSecond = null;
    target.mTVFirst = null;
    target.mTVSecond = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
