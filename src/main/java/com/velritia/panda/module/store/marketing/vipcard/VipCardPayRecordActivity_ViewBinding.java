/*
 * Assigns VipCardPayRecordActivity's three view fields from the layout by id, failing if any is
 * missing or of the wrong type, and sets them to null on unbind. No click listeners are set, so
 * unbind only clears fields.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.selvania.slistview.SListView;

public class VipCardPayRecordActivity_ViewBinding implements Unbinder {
  private VipCardPayRecordActivity target;

  @UiThread
  public VipCardPayRecordActivity_ViewBinding(VipCardPayRecordActivity target) {
    // The activity's decor view is used as the root, so the lookup covers its whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardPayRecordActivity_ViewBinding(VipCardPayRecordActivity target, View source) {
    this.target = target;

    target.vcprDataCount = Utils.findRequiredViewAsType(source, R.id.vcpr_data_count, "field 'vcprDataCount'", TextView.class);
    target.vcprList = Utils.findRequiredViewAsType(source, R.id.vcpr_list, "field 'vcprList'", SListView.class);
    target.vcprRefresh = Utils.findRequiredViewAsType(source, R.id.vcpr_refresh, "field 'vcprRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardPayRecordActivity target = this.target;
    // Unbind may run only once, because the cleared target makes a repeat call throw.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.vcprDataCount = null;
    target.vcprList = null;
    target.vcprRefresh = null;
  }
}
