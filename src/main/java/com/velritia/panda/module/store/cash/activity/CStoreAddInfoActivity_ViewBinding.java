/*
 * Connects CStoreAddInfoActivity to its layout. The constructor looks up each required view under
 * the source view, stores it in the activity's fields and attaches debounced click listeners that
 * call the activity's handlers; unbind undoes this. The one-argument constructor uses the window's
 * decor view as the source. Six views get listeners: cai_name is only stored, and cai_next only
 * gets a listener.
 */
package com.velritia.panda.module.store.cash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CStoreAddInfoActivity_ViewBinding implements Unbinder {
  private CStoreAddInfoActivity target;

  /**
   * The listener views are also kept here so that unbind can detach them after it clears the
   * activity's fields.
   */
  private View avatarView;

  private View logoPhotoView;

  private View environmentPhotoView;

  private View addressView;

  private View businessView;

  private View nextView;

  @UiThread
  public CStoreAddInfoActivity_ViewBinding(CStoreAddInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CStoreAddInfoActivity_ViewBinding(final CStoreAddInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field and method that were expected.
    view = Utils.findRequiredView(source, R.id.cai_avatar, "field 'caiAvatar' and method 'onCaiAvatarClicked'");
    target.caiAvatar = Utils.castView(view, R.id.cai_avatar, "field 'caiAvatar'", ImageView.class);
    avatarView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // starts the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCaiAvatarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cai_logo_photo, "field 'caiLogoPhoto' and method 'onCaiLogoPhotoClicked'");
    target.caiLogoPhoto = Utils.castView(view, R.id.cai_logo_photo, "field 'caiLogoPhoto'", ImageView.class);
    logoPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCaiLogoPhotoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cai_environment_photo, "field 'caiEnvironmentPhoto' and method 'onCaiEnvironmentPhotoClicked'");
    target.caiEnvironmentPhoto = Utils.castView(view, R.id.cai_environment_photo, "field 'caiEnvironmentPhoto'", ImageView.class);
    environmentPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCaiEnvironmentPhotoClicked();
      }
    });
    target.caiName = Utils.findRequiredViewAsType(source, R.id.cai_name, "field 'caiName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cai_address, "field 'caiAddress' and method 'onCaiAddressClicked'");
    target.caiAddress = Utils.castView(view, R.id.cai_address, "field 'caiAddress'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCaiAddressClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cai_business, "field 'caiBusiness' and method 'onCaiBusinessClicked'");
    target.caiBusiness = Utils.castView(view, R.id.cai_business, "field 'caiBusiness'", TextView.class);
    businessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCaiBusinessClicked();
      }
    });
    // The next button needs no activity field, so nextView is the only reference used to detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.cai_next, "method 'onCaiNextClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCaiNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CStoreAddInfoActivity target = this.target;
    // A second unbind throws because target is nulled on the first; after unbind, the activity's
    // view fields are all null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.caiAvatar = null;
    target.caiLogoPhoto = null;
    target.caiEnvironmentPhoto = null;
    target.caiName = null;
    target.caiAddress = null;
    target.caiBusiness = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
    logoPhotoView.setOnClickListener(null);
    logoPhotoView = null;
    environmentPhotoView.setOnClickListener(null);
    environmentPhotoView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    businessView.setOnClickListener(null);
    businessView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
