/*
 * Sets StatusView's six bound fields from a source view and clears them on unbind. A second unbind
 * throws because target is nulled first.
 */
package com.velritia.panda.base.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class StatusView_ViewBinding implements Unbinder {
  private StatusView target;

  @UiThread
  public StatusView_ViewBinding(StatusView target, View source) {
    this.target = target;

    // Container and content are fetched as plain View with no type check. The other four must
    // match their classes or the lookup throws, as it does for any missing id.
    target.mVContainer = Utils.findRequiredView(source, R.id.vs_container, "field 'mVContainer'");
    target.mIVArrow = Utils.findRequiredViewAsType(source, R.id.vs_arrow, "field 'mIVArrow'", ImageView.class);
    target.mVContent = Utils.findRequiredView(source, R.id.vs_content, "field 'mVContent'");
    target.mTVText = Utils.findRequiredViewAsType(source, R.id.vs_text, "field 'mTVText'", TextView.class);
    target.mIVImg = Utils.findRequiredViewAsType(source, R.id.vs_img, "field 'mIVImg'", ImageView.class);
    target.mBtnOperate = Utils.findRequiredViewAsType(source, R.id.vs_operate, "field 'mBtnOperate'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, StatusView's null checks in setMessage, setIconRes and the listener setters skip
    // the view but still store the value.
    target.mVContainer = null;
    target.mIVArrow = null;
    target.mVContent = null;
    target.mTVText = null;
    target.mIVImg = null;
    target.mBtnOperate = null;
  }
}
