/*
 * Connects VipCardGuideActivity's pager, indicator and create button to the layout views, and
 * sends debounced create-button taps to create(); unbind clears them and can succeed only once.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.velritia.panda.widget.view.PointIndicatorView;

public class VipCardGuideActivity_ViewBinding implements Unbinder {
  private VipCardGuideActivity target;

  private View viewVcgCreate;

  @UiThread
  public VipCardGuideActivity_ViewBinding(VipCardGuideActivity target) {
    // Uses the window's root view as the search root for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardGuideActivity_ViewBinding(final VipCardGuideActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vcg_vp, "field 'mViewPager'", ViewPager.class);
    target.mPIV = Utils.findRequiredViewAsType(source, R.id.vcg_indicator, "field 'mPIV'", PointIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.vcg_create, "field 'vcgCreate' and method 'create'");
    target.vcgCreate = Utils.castView(view, R.id.vcg_create, "field 'vcgCreate'", Button.class);
    viewVcgCreate = view;
    // Rapid repeated taps are debounced, so a quick double tap does not start two service checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.create();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardGuideActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPIV = null;
    target.vcgCreate = null;

    // Detaches the listener so it can no longer call create() on the released activity.
    viewVcgCreate.setOnClickListener(null);
    viewVcgCreate = null;
  }
}
