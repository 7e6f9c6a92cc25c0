/*
 * Binds the four views that the recharge record screen declares with @BindView. It looks each one
 * up by id from a root view and assigns it to the activity's field. The one-argument constructor
 * uses the window's decor view as that root. unbind clears the fields again and works only once.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class VipCardRechargeRecordActivity_ViewBinding implements Unbinder {
  private VipCardRechargeRecordActivity target;

  @UiThread
  public VipCardRechargeRecordActivity_ViewBinding(VipCardRechargeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardRechargeRecordActivity_ViewBinding(final VipCardRechargeRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description when the id is missing or the
    // view has another type, so the layout must hold all four ids.
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", RelativeLayout.class);
    target.sbe = Utils.findRequiredViewAsType(source, R.id.sbe, "field 'sbe'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardRechargeRecordActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sb = null;
    target.sbe = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
