/*
 * Connects ChooseStoreActivity to its layout. It finds the list view and swipe layout by id,
 * stores them in the activity's fields, and forwards list item clicks to onItemClickListener with
 * the row position. unbind reverses this by clearing the fields and the click listener. It can run
 * only once, because a second call finds target null and throws.
 */
package com.velritia.panda.module.store.cash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class ChooseStoreActivity_ViewBinding implements Unbinder {
  private ChooseStoreActivity target;

  /**
   * Kept only so unbind can detach the item click listener after the activity's field has been
   * cleared.
   */
  private View storeListView;

  @UiThread
  public ChooseStoreActivity_ViewBinding(ChooseStoreActivity target) {
    // This form searches the window's decor view, so the activity's setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseStoreActivity_ViewBinding(final ChooseStoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is absent instead of returning null.
    view = Utils.findRequiredView(source, R.id.store_list_listview, "field 'cashListView' and method 'onItemClickListener'");
    target.cashListView = Utils.castView(view, R.id.store_list_listview, "field 'cashListView'", ListView.class);
    this.storeListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is forwarded; the parent, the clicked view and the row id are dropped.
        target.onItemClickListener(position);
      }
    });
    target.swapLayout = Utils.findRequiredViewAsType(source, R.id.store_list_swaplayout, "field 'swapLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind hits the check above.
    this.target = null;

    target.cashListView = null;
    target.swapLayout = null;

    ((AdapterView<?>) this.storeListView).setOnItemClickListener(null);
    this.storeListView = null;
  }
}
