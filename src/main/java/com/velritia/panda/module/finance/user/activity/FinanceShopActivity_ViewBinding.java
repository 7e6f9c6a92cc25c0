/*
 * Binds FinanceShopActivity's store ListView from the layout; unbind clears that field once and
 * throws if it is called again.
 */
package com.velritia.panda.module.finance.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class FinanceShopActivity_ViewBinding implements Unbinder {
  private FinanceShopActivity target;

  @UiThread
  public FinanceShopActivity_ViewBinding(FinanceShopActivity target) {
    // The decor view is the lookup root, so fs_list must be in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceShopActivity_ViewBinding(FinanceShopActivity target, View source) {
    this.target = target;

    target.mListView =
        Utils.findRequiredViewAsType(source, R.id.fs_list, "field 'mListView'", ListView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceShopActivity target = this.target;
    // Nulling target before clearing the field makes repeated unbind calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

  }
}
