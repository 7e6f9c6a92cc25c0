/*
 * Fills ActionbarView's annotated fields from a source view and clears them again. The constructor
 * looks up each id and stores the view on the target. unbind drops the target and nulls those same
 * six fields.
 */
package com.velritia.panda.base.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class ActionbarView_ViewBinding implements Unbinder {
  private ActionbarView target;

  @UiThread
  public ActionbarView_ViewBinding(ActionbarView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or its view is not of the given class, so
    // a layout lacking any of these fails at construction.
    target.mIVLeft = Utils.findRequiredViewAsType(source, R.id.actionbar_left, "field 'mIVLeft'", ImageView.class);
    target.mTVLeftText = Utils.findRequiredViewAsType(source, R.id.actionbar_left_text, "field 'mTVLeftText'", TextView.class);
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mTVTitle'", TextView.class);
    target.mIVRight = Utils.findRequiredViewAsType(source, R.id.actionbar_right_img, "field 'mIVRight'", ImageView.class);
    target.mTVRight = Utils.findRequiredViewAsType(source, R.id.actionbar_right_text, "field 'mTVRight'", TextView.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionbarView target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVLeft = null;
    target.mTVLeftText = null;
    target.mTVTitle = null;
    target.mIVRight = null;
    target.mTVRight = null;
    target.actionbar = null;
  }
}
