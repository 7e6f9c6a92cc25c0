/*
 * Wires FinanceDetailActivity's view fields and click handlers to its layout and takes them apart
 * again. The constructor looks up each view by id and stores it in the activity field. For
 * clickable views it also keeps the view here and attaches a listener that calls the matching
 * handler on the activity. unbind clears the activity's fields, then removes the listeners through
 * the views kept here. The fd_update and fd_comment views are both fields and click targets.
 */
package com.velritia.panda.module.finance.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class FinanceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private FinanceDetailActivity target;

  /**
   * Clickable views are held here because unbind still needs them to remove listeners after the
   * activity's own fields are nulled.
   */
  private View viewUpdate;

  private View viewComment;

  private View viewFeedback;

  private View viewServicePhone;

  private View viewUserGuide;

  private View viewPayee;

  private View viewPwd;

  private View viewLogout;

  @UiThread
  public FinanceDetailActivity_ViewBinding(FinanceDetailActivity target) {
    // Searches from the activity's decor view, so this only works after setContentView has
    // installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceDetailActivity_ViewBinding(final FinanceDetailActivity target, View source) {
    this.target = target;

    // The findRequired lookups throw if the id is absent or the view has the wrong type. The
    // description string names the field or method in that error.
    target.mIVAvatar = Utils.findRequiredViewAsType(source, R.id.fd_avatar, "field 'mIVAvatar'", ImageView.class);
    target.mTVName = Utils.findRequiredViewAsType(source, R.id.fd_name, "field 'mTVName'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.fd_update, "field 'mVUpdate' and method 'exUpdate'");
    target.mVUpdate = view;
    viewUpdate = view;
    // DebouncingOnClickListener drops further clicks on bound views until the current one has been
    // dispatched, so a quick double tap runs exUpdate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exUpdate();
      }
    });
    target.mTVUpdateText = Utils.findRequiredViewAsType(source, R.id.fd_update_text, "field 'mTVUpdateText'", TextView.class);
    target.mIVUpdatePoint = Utils.findRequiredViewAsType(source, R.id.fd_update_point, "field 'mIVUpdatePoint'", ImageView.class);
    View view1 = Utils.findRequiredView(source, R.id.fd_comment, "field 'rlComment' and method 'clickComment'");
    // Fetched as a plain View and then cast, because the same view also gets the click listener
    // below.
    target.rlComment = Utils.castView(view1, R.id.fd_comment, "field 'rlComment'", RelativeLayout.class);
    viewComment = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickComment();
      }
    });
    // Views bound only for clicks have no activity field, so this holder is their only reference.
    View view2 = Utils.findRequiredView(source, R.id.fd_feedback, "method 'clickFeedback'");
    this.viewFeedback = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFeedback();
      }
    });

    View view3 = Utils.findRequiredView(source, R.id.finace_service_phone, "method 'callServicePhone'");
    this.viewServicePhone = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callServicePhone();
      }
    });
    View view4 = Utils.findRequiredView(source, R.id.rl_user_guide, "method 'clickUserGuide'");
    this.viewUserGuide = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUserGuide();
      }
    });
    View view5 = Utils.findRequiredView(source, R.id.fd_payee, "method 'onPayeeClicked'");
    this.viewPayee = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayeeClicked();
      }
    });
    View view6 = Utils.findRequiredView(source, R.id.fd_pwd, "method 'onPwdClicked'");
    this.viewPwd = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPwdClicked();
      }
    });
    View view7 = Utils.findRequiredView(source, R.id.fd_logout, "method 'clickLogout'");
    this.viewLogout = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLogout();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the activity's fields can still be cleared
    // below.
    FinanceDetailActivity target = this.target;
    if (target == null) {
      // A second unbind call throws here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIVAvatar = null;
    target.mTVName = null;
    target.mVUpdate = null;
    target.mTVUpdateText = null;
    target.mIVUpdatePoint = null;
    target.rlComment = null;

    // Removing the listeners drops the views' references to the anonymous handlers, which hold the
    // activity.
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewServicePhone.setOnClickListener(null);
    viewServicePhone = null;
    viewUserGuide.setOnClickListener(null);
    viewUserGuide = null;
    viewPayee.setOnClickListener(null);
    viewPayee = null;
    viewPwd.setOnClickListener(null);
    viewPwd = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
