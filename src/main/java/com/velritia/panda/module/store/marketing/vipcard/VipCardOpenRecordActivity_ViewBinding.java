/*
 * Connects VipCardOpenRecordActivity's annotated view fields and its onClick handler to views in
 * the layout, and releases them on unbind. The constructor looks up each view by id, and each
 * lookup fails if the view is missing or has the wrong type. The two clickable views are kept so
 * that unbind can remove their listeners.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VipCardOpenRecordActivity_ViewBinding implements Unbinder {
  private VipCardOpenRecordActivity target;

  /**
   * Kept only so that unbind can clear its click listener.
   */
  private View sbView;
  private View sbeCancelView;

  @UiThread
  public VipCardOpenRecordActivity_ViewBinding(VipCardOpenRecordActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardOpenRecordActivity_ViewBinding(final VipCardOpenRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.sbText = Utils.findRequiredViewAsType(source, R.id.sb_text, "field 'sbText'", TextView.class);
    target.sbSearch = Utils.findRequiredViewAsType(source, R.id.sb_search, "field 'sbSearch'", ImageView.class);
    // sb is both a field and a click target, so it is first found as a plain View, then cast, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.sb, "field 'sb' and method 'onClick'");
    target.sb = Utils.castView(view, R.id.sb, "field 'sb'", RelativeLayout.class);
    sbView = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding to onClick, so a
    // fast double tap does not open two search screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sbeText = Utils.findRequiredViewAsType(source, R.id.sbe_text, "field 'sbeText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sbe_cancel, "field 'sbeCancel' and method 'onClick'");
    target.sbeCancel = Utils.castView(view, R.id.sbe_cancel, "field 'sbeCancel'", TextView.class);
    sbeCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sbe = Utils.findRequiredViewAsType(source, R.id.sbe, "field 'sbe'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardOpenRecordActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call sets target to
    // null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.sbText = null;
    target.sbSearch = null;
    target.sb = null;
    target.sbeText = null;
    target.sbeCancel = null;
    target.sbe = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Removing the listeners stops these views from holding a reference back to the activity.
    sbView.setOnClickListener(null);
    sbView = null;
    sbeCancelView.setOnClickListener(null);
    sbeCancelView = null;
  }
}
