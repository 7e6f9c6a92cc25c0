/*
 * Wires FinanceMainActivity to its layout: the constructor looks up each view by id under the
 * source root, casts it into the activity's field, and gives the avatar and both menu views
 * debouncing click listeners that call the matching activity methods. Those three views are kept
 * so unbind can detach their listeners after clearing every field; a second unbind throws.
 */
package com.velritia.panda.module.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.selvania.svpindicator.RoundIndicator;

public class FinanceMainActivity_ViewBinding implements Unbinder {
  private FinanceMainActivity target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  private View avatarView;

  private View txtMenuView;

  private View imgMenuView;

  @UiThread
  public FinanceMainActivity_ViewBinding(FinanceMainActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceMainActivity_ViewBinding(final FinanceMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent from the layout, and
    // castView does the same when the view has another type.
    view = Utils.findRequiredView(source, R.id.fm_avatar, "field 'mIVAvatar' and method 'clickAvatar'");
    target.mIVAvatar = Utils.castView(view, R.id.fm_avatar, "field 'mIVAvatar'", ImageView.class);
    avatarView = view;
    // DebouncingOnClickListener keeps rapid repeated taps from calling clickAvatar again and
    // again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAvatar();
      }
    });
    target.mVPI = Utils.findRequiredViewAsType(source, R.id.finance_vpi, "field 'mVPI'", RoundIndicator.class);
    target.mVP = Utils.findRequiredViewAsType(source, R.id.finance_vp, "field 'mVP'", ViewPager.class);
    target.mTVNoStore = Utils.findRequiredViewAsType(source, R.id.fm_no_store, "field 'mTVNoStore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_menu, "field 'mTxtMenu' and method 'onRightMenuClick'");
    target.mTxtMenu = Utils.castView(view, R.id.txt_menu, "field 'mTxtMenu'", TextView.class);
    txtMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightMenuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_menu, "field 'imgMenu' and method 'onImgMenuClicked'");
    target.imgMenu = Utils.castView(view, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    imgMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgMenuClicked();
      }
    });
    target.mMenuBar = Utils.findRequiredViewAsType(source, R.id.rl_menu_bar, "field 'mMenuBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.mIVAvatar = null;
    target.mVPI = null;
    target.mVP = null;
    target.mTVNoStore = null;
    target.mTxtMenu = null;
    target.imgMenu = null;
    target.mMenuBar = null;

    // Removing the listeners drops their references to the activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    txtMenuView.setOnClickListener(null);
    txtMenuView = null;
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
  }
}
