/*
 * Connects FinanceRegisterActivity's avatar image, name field and gender group to the layout, and
 * routes avatar and submit taps to exAvatar and exSubmit through debounced listeners. The two
 * clickable views are held so unbind can detach their listeners; unbind then nulls the activity's
 * fields and refuses a second call.
 */
package com.velritia.panda.module.finance.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class FinanceRegisterActivity_ViewBinding implements Unbinder {
  private FinanceRegisterActivity target;

  private View avatarView;
  private View submitView;

  @UiThread
  public FinanceRegisterActivity_ViewBinding(FinanceRegisterActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceRegisterActivity_ViewBinding(final FinanceRegisterActivity target, View source) {
    this.target = target;

    // The avatar view is looked up once and used both as the mIVAvatar field and as the click
    // source that starts image picking.
    View view = Utils.findRequiredView(source, R.id.fr_avatar, "field 'mIVAvatar' and method 'exAvatar'");
    target.mIVAvatar = Utils.castView(view, R.id.fr_avatar, "field 'mIVAvatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exAvatar();
      }
    });
    target.mETName =
        Utils.findRequiredViewAsType(source, R.id.fr_name, "field 'mETName'", EditText.class);
    target.mRGGender =
        Utils.findRequiredViewAsType(source, R.id.fr_gender, "field 'mRGGender'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.fr_submit, "method 'exSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceRegisterActivity target = this.target;
    // Because target is cleared before anything else, any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVAvatar = null;
    target.mETName = null;
    target.mRGGender = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
