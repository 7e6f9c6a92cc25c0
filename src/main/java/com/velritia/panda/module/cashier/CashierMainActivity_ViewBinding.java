/*
 * Looks up the home activity's pager, tab icons and dot icons in a view tree and assigns them to
 * its fields. It also attaches debounced click listeners that call cash(), message() and shop().
 * The clicked views are kept so that unbind can detach their listeners and clear every field;
 * after unbind, the instance cannot be used again.
 */
package com.velritia.panda.module.cashier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CashierMainActivity_ViewBinding implements Unbinder {
  private CashierMainActivity target;

  private View cashView;

  private View messageView;

  private View shopView;

  @UiThread
  public CashierMainActivity_ViewBinding(CashierMainActivity target) {
    // With no explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierMainActivity_ViewBinding(final CashierMainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the description
    // string names the field or method in that error.
    target.mVP = Utils.findRequiredViewAsType(source, R.id.clerk_vp, "field 'mVP'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.clerk_cash, "field 'mIVCash' and method 'cash'");
    target.mIVCash = Utils.castView(view, R.id.clerk_cash, "field 'mIVCash'", ImageView.class);
    cashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cash();
      }
    });
    view = Utils.findRequiredView(source, R.id.clerk_message, "field 'mIVMessage' and method 'message'");
    target.mIVMessage = Utils.castView(view, R.id.clerk_message, "field 'mIVMessage'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.message();
      }
    });
    target.mIVMessagePoint = Utils.findRequiredViewAsType(source, R.id.clerk_message_point, "field 'mIVMessagePoint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clerk_shop, "field 'mIVShop' and method 'shop'");
    target.mIVShop = Utils.castView(view, R.id.clerk_shop, "field 'mIVShop'", ImageView.class);
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shop();
      }
    });
    target.mIVShopPoint = Utils.findRequiredViewAsType(source, R.id.clerk_shop_point, "field 'mIVShopPoint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierMainActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVP = null;
    target.mIVCash = null;
    target.mIVMessage = null;
    target.mIVMessagePoint = null;
    target.mIVShop = null;
    target.mIVShopPoint = null;

    // Removing the listeners drops their captured reference back to the activity.
    cashView.setOnClickListener(null);
    cashView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    shopView.setOnClickListener(null);
    shopView = null;
  }
}
