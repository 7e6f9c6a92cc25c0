/*
 * Wires FinanceEditActivity's four view fields and its avatar and submit click handlers to the
 * layout, and clears them in unbind. The avatar view is both a field and a click target. The
 * submit view is held here only so its listener can be removed later. Lookups throw on a missing
 * id or wrong type, and a second unbind throws.
 */
package com.velritia.panda.module.finance.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class FinanceEditActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the bindings as cleared.
   */
  private FinanceEditActivity target;

  private View viewAvatar;

  private View viewSubmit;

  @UiThread
  public FinanceEditActivity_ViewBinding(FinanceEditActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceEditActivity_ViewBinding(final FinanceEditActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.fe_avatar, "field 'mIVAvatar' and method 'exAvatar'");
    // Cast separately because the same view was first fetched as a plain View for its click
    // listener.
    target.mIVAvatar = Utils.castView(view, R.id.fe_avatar, "field 'mIVAvatar'", ImageView.class);
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exAvatar();
      }
    });
    target.mETName = Utils.findRequiredViewAsType(source, R.id.fe_name, "field 'mETName'", EditText.class);
    target.mRGGender = Utils.findRequiredViewAsType(source, R.id.fe_gender, "field 'mRGGender'", RadioGroup.class);
    target.mTVPhone = Utils.findRequiredViewAsType(source, R.id.fe_phone, "field 'mTVPhone'", TextView.class);
    View view1 = Utils.findRequiredView(source, R.id.fe_submit, "method 'exSubmit'");
    this.viewSubmit = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exSubmit();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    FinanceEditActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIVAvatar = null;
    target.mETName = null;
    target.mRGGender = null;
    target.mTVPhone = null;

    // Listeners are removed through the views held here, since the activity fields are already
    // null.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
