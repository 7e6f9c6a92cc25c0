/*
 * Binds the record screen's count label, refresh layout and recycler list to their ids and nulls
 * them in unbind; no click listeners are involved.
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
import com.selvania.ezwidget.ezrecyclerview.EZRecyclerView;

public class VipCardBuyRecordActivity_ViewBinding implements Unbinder {
  private VipCardBuyRecordActivity target;

  @UiThread
  public VipCardBuyRecordActivity_ViewBinding(VipCardBuyRecordActivity target) {
    // The decor view is searched, so the activity must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardBuyRecordActivity_ViewBinding(VipCardBuyRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another class.
    target.vcbrCount = Utils.findRequiredViewAsType(source, R.id.vcbr_count, "field 'vcbrCount'", TextView.class);
    target.vcbrRefresh = Utils.findRequiredViewAsType(source, R.id.vcbr_refresh, "field 'vcbrRefresh'", SwipeRefreshLayout.class);
    target.vcbrList = Utils.findRequiredViewAsType(source, R.id.vcbr_list, "field 'vcbrList'", EZRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardBuyRecordActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vcbrCount = null;
    target.vcbrRefresh = null;
    target.vcbrList = null;
  }
}
