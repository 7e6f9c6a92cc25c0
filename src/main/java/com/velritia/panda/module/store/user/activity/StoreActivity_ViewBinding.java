/*
 * Connects the views of a StoreActivity's layout to that activity's fields and forwards user input
 * back to it. The constructor looks up each view by resource id, assigns it to the matching field,
 * and attaches listeners that call the activity's onClick and onLongClicked. Most image views get
 * both listeners; the avatar gets only a click listener. The same views are kept in this binding's
 * private fields so unbind can later null the activity's fields and detach every listener it
 * attached. The binding is meant for one cycle: construct once, unbind once.
 */
package com.velritia.panda.module.store.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.velritia.panda.widget.view.RatioImageView;

/**
 * Holds the activity and each view that received a listener. Plain lookups such as rgType,
 * llExtras, the text views and llStoreInfo are not kept here, because they get no listener and
 * unbind only has to null them on the activity.
 */
public class StoreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private StoreActivity target;

  /**
   * Kept only so unbind can remove the click listener. Avatar gets no long-click handler, so
   * unbind clears one listener here and two on the other kept views.
   */
  private View viewStoreAvatar;

  private View viewIdCard;

  private View viewIdCardReverse;

  private View viewLicense;

  private View viewPermission;

  private View viewOrganization;

  private View viewTax;

  private View viewStore;

  private View viewEnvironment;

  private View viewAbout;

  private View viewBankcard;

  private View viewCheckstand;

  private View viewSupplement;

  private View viewZfb;

  private View viewWx;

  /**
   * Searches the whole window, so the activity's content view must already be set; otherwise the
   * first required lookup fails.
   */
  @UiThread
  public StoreActivity_ViewBinding(StoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order, and the first missing id or wrong view type throws. Fields later
   * in the sequence then stay unassigned, and no listeners are attached to views after that point.
   */
  @UiThread
  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source hierarchy. The description
    // string names the field and methods so the error message points at what was expected.
    view = Utils.findRequiredView(source, R.id.store_avatar, "field 'mAvatarV' and method 'onClick'");
    // castView throws if the found view is not an ImageView, rather than letting a
    // ClassCastException surface later.
    target.mAvatarV = Utils.castView(view, R.id.store_avatar, "field 'mAvatarV'", ImageView.class);
    viewStoreAvatar = view;
    // A debouncing listener drops clicks that arrive before the main thread re-enables it, so a
    // rapid double tap reaches onClick once. Every bound view shares the single onClick, which
    // must tell views apart by the v it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Looked up and cast in one step; no listener, so it is not kept in a binding field.
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.llExtras = Utils.findRequiredViewAsType(source, R.id.ll_extras, "field 'llExtras'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_idcard, "field 'ivIdCard', method 'onClick', and method 'onLongClicked'");
    target.ivIdCard = Utils.castView(view, R.id.iv_idcard, "field 'ivIdCard'", ImageView.class);
    viewIdCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The return value of onLongClicked passes straight to Android. True consumes the gesture.
    // False lets the tap's release also fire the click listener, so onClick would run after
    // onLongClicked.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClicked(v);
      }
    });
    // Each image below repeats the same pattern: required lookup, cast, keep the view for unbind,
    // then a debounced click and a long click, both routed to the shared handlers.
    view = Utils.findRequiredView(source, R.id.iv_idcard_reverse, "field 'ivIdCardReverse', method 'onClick', and method 'onLongClicked'");
    target.ivIdCardReverse = Utils.castView(view, R.id.iv_idcard_reverse, "field 'ivIdCardReverse'", ImageView.class);
    viewIdCardReverse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_license, "field 'ivLicense', method 'onClick', and method 'onLongClicked'");
    target.ivLicense = Utils.castView(view, R.id.iv_license, "field 'ivLicense'", ImageView.class);
    viewLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_permission, "field 'ivPermission', method 'onClick', and method 'onLongClicked'");
    target.ivPermission = Utils.castView(view, R.id.iv_permission, "field 'ivPermission'", ImageView.class);
    viewPermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_organization, "field 'ivOrganization', method 'onClick', and method 'onLongClicked'");
    target.ivOrganization = Utils.castView(view, R.id.iv_organization, "field 'ivOrganization'", ImageView.class);
    viewOrganization = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tax, "field 'ivTax', method 'onClick', and method 'onLongClicked'");
    target.ivTax = Utils.castView(view, R.id.iv_tax, "field 'ivTax'", ImageView.class);
    viewTax = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_store, "field 'ivStore', method 'onClick', and method 'onLongClicked'");
    target.ivStore = Utils.castView(view, R.id.iv_store, "field 'ivStore'", ImageView.class);
    viewStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_environment, "field 'ivEnvironment', method 'onClick', and method 'onLongClicked'");
    target.ivEnvironment = Utils.castView(view, R.id.iv_environment, "field 'ivEnvironment'", ImageView.class);
    viewEnvironment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_about, "field 'ivAbout', method 'onClick', and method 'onLongClicked'");
    target.ivAbout = Utils.castView(view, R.id.iv_about, "field 'ivAbout'", ImageView.class);
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bankcard, "field 'ivBankcard', method 'onClick', and method 'onLongClicked'");
    target.ivBankcard = Utils.castView(view, R.id.iv_bankcard, "field 'ivBankcard'", ImageView.class);
    viewBankcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_checkstand, "field 'ivCheckstand', method 'onClick', and method 'onLongClicked'");
    target.ivCheckstand = Utils.castView(view, R.id.iv_checkstand, "field 'ivCheckstand'", ImageView.class);
    viewCheckstand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_supplement, "field 'ivSupplement', method 'onClick', and method 'onLongClicked'");
    target.ivSupplement = Utils.castView(view, R.id.iv_supplement, "field 'ivSupplement'", ImageView.class);
    viewSupplement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClicked(v);
      }
    });
    // Text views are assigned without listeners. Their position between the image bindings matters
    // only for which fields are already set if a later lookup throws.
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdCard'", TextView.class);
    target.tvCardInfo = Utils.findRequiredViewAsType(source, R.id.tv_card_info, "field 'tvCardInfo'", TextView.class);
    target.tvEnvironment = Utils.findRequiredViewAsType(source, R.id.tv_environment, "field 'tvEnvironment'", TextView.class);
    target.tvQualify = Utils.findRequiredViewAsType(source, R.id.tv_qualify, "field 'tvQualify'", TextView.class);
    target.tvSupplement = Utils.findRequiredViewAsType(source, R.id.tv_supplement, "field 'tvSupplement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_zfb, "field 'ivZfb', method 'onClick', and method 'onLongClicked'");
    // Cast to RatioImageView, not ImageView, so the layout must declare that exact widget type for
    // this id or castView throws.
    target.ivZfb = Utils.castView(view, R.id.iv_zfb, "field 'ivZfb'", RatioImageView.class);
    viewZfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'ivWx', method 'onClick', and method 'onLongClicked'");
    target.ivWx = Utils.castView(view, R.id.iv_wx, "field 'ivWx'", RatioImageView.class);
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClicked(v);
      }
    });
    // Last lookup. Reaching here means every required view was found and all listeners are
    // attached.
    target.llStoreInfo = Utils.findRequiredViewAsType(source, R.id.ll_store_info, "field 'llStoreInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before clearing the field, so the activity's fields can still be nulled
    // after this binding drops its reference.
    StoreActivity target = this.target;
    // A second unbind, or one after a failed construction left target unset, throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view hierarchy be collected even if the activity
    // outlives its views. Code reading these fields after unbind gets null.
    target.mAvatarV = null;
    target.rgType = null;
    target.llExtras = null;
    target.ivIdCard = null;
    target.ivIdCardReverse = null;
    target.ivLicense = null;
    target.ivPermission = null;
    target.ivOrganization = null;
    target.ivTax = null;
    target.ivStore = null;
    target.ivEnvironment = null;
    target.ivAbout = null;
    target.ivBankcard = null;
    target.ivCheckstand = null;
    target.ivSupplement = null;
    target.tvIdCard = null;
    target.tvCardInfo = null;
    target.tvEnvironment = null;
    target.tvQualify = null;
    target.tvSupplement = null;
    target.ivZfb = null;
    target.ivWx = null;
    target.llStoreInfo = null;

    // Listeners are removed as well, because each anonymous listener holds the activity. A view
    // that outlived the binding would otherwise keep the activity reachable and could still call
    // onClick after unbind.
    viewStoreAvatar.setOnClickListener(null);
    viewStoreAvatar = null;
    viewIdCard.setOnClickListener(null);
    viewIdCard.setOnLongClickListener(null);
    viewIdCard = null;
    viewIdCardReverse.setOnClickListener(null);
    viewIdCardReverse.setOnLongClickListener(null);
    viewIdCardReverse = null;
    viewLicense.setOnClickListener(null);
    viewLicense.setOnLongClickListener(null);
    viewLicense = null;
    viewPermission.setOnClickListener(null);
    viewPermission.setOnLongClickListener(null);
    viewPermission = null;
    viewOrganization.setOnClickListener(null);
    viewOrganization.setOnLongClickListener(null);
    viewOrganization = null;
    viewTax.setOnClickListener(null);
    viewTax.setOnLongClickListener(null);
    viewTax = null;
    viewStore.setOnClickListener(null);
    viewStore.setOnLongClickListener(null);
    viewStore = null;
    viewEnvironment.setOnClickListener(null);
    viewEnvironment.setOnLongClickListener(null);
    viewEnvironment = null;
    viewAbout.setOnClickListener(null);
    viewAbout.setOnLongClickListener(null);
    viewAbout = null;
    viewBankcard.setOnClickListener(null);
    viewBankcard.setOnLongClickListener(null);
    viewBankcard = null;
    viewCheckstand.setOnClickListener(null);
    viewCheckstand.setOnLongClickListener(null);
    viewCheckstand = null;
    viewSupplement.setOnClickListener(null);
    viewSupplement.setOnLongClickListener(null);
    viewSupplement = null;
    // The two RatioImageView bindings are cleared the same way as the ImageView ones; clearing
    // needs only the View type, so the cast type does not matter here.
    viewZfb.setOnClickListener(null);
    viewZfb.setOnLongClickListener(null);
    viewZfb = null;
    viewWx.setOnClickListener(null);
    viewWx.setOnLongClickListener(null);
    viewWx = null;
  }
}
