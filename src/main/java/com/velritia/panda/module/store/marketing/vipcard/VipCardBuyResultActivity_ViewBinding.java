/*
 * Binds the purchase-result screen's icon and two buttons, and sends both buttons' clicks to
 * onViewClicked, which tells them apart by view id. The two clickable views are also kept here, so
 * unbind can remove their listeners after clearing the activity's fields.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class VipCardBuyResultActivity_ViewBinding implements Unbinder {
  private VipCardBuyResultActivity target;

  private View vcbrBuyAgainView;

  private View showCardView;

  @UiThread
  public VipCardBuyResultActivity_ViewBinding(VipCardBuyResultActivity target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardBuyResultActivity_ViewBinding(final VipCardBuyResultActivity target, View source) {
    this.target = target;

    View view;
    target.vcbrOkIc = Utils.findRequiredViewAsType(source, R.id.vcbr_ok_ic, "field 'vcbrOkIc'", ImageView.class);
    // findRequiredView throws if the id is missing, and castView then throws if the view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.vcbr_buy_again, "field 'vcbrBuyAgain' and method 'onViewClicked'");
    target.vcbrBuyAgain = Utils.castView(view, R.id.vcbr_buy_again, "field 'vcbrBuyAgain'", Button.class);
    vcbrBuyAgainView = view;
    // The debouncing listener filters rapid repeat clicks on the result buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vcbr_show_card, "field 'vcbrShowCard' and method 'onViewClicked'");
    target.vcbrShowCard = Utils.castView(view, R.id.vcbr_show_card, "field 'vcbrShowCard'", Button.class);
    showCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardBuyResultActivity target = this.target;
    // target is nulled before anything else, so a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vcbrOkIc = null;
    target.vcbrBuyAgain = null;
    target.vcbrShowCard = null;

    // Clearing the listeners drops the views' hold on the anonymous classes, which capture the
    // activity.
    vcbrBuyAgainView.setOnClickListener(null);
    vcbrBuyAgainView = null;
    showCardView.setOnClickListener(null);
    showCardView = null;
  }
}
