/*
 * Connects VipCardUserRecordActivity's annotated fields to its layout and routes clicks on the
 * search entry and the cancel button to the activity's onClick; unbind nulls the fields and
 * removes both listeners. ButterKnife.bind(this) in the activity builds it with the window's decor
 * view as root.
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

public class VipCardUserRecordActivity_ViewBinding implements Unbinder {
  private VipCardUserRecordActivity target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View viewSb;

  private View viewSbeCancel;

  @UiThread
  public VipCardUserRecordActivity_ViewBinding(VipCardUserRecordActivity target) {
    // Searches ids across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardUserRecordActivity_ViewBinding(final VipCardUserRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has another type, naming the field from the
    // quoted text.
    target.sbText = Utils.findRequiredViewAsType(source, R.id.sb_text, "field 'sbText'", TextView.class);
    target.sbSearch = Utils.findRequiredViewAsType(source, R.id.sb_search, "field 'sbSearch'", ImageView.class);
    // sb is both a field and a click target, so one lookup feeds castView for the field and the
    // listener below.
    view = Utils.findRequiredView(source, R.id.sb, "field 'sb' and method 'onClick'");
    target.sb = Utils.castView(view, R.id.sb, "field 'sb'", RelativeLayout.class);
    viewSb = view;
    // Further clicks on debounced views are dropped until the main thread has handled this one, so
    // a double tap opens one search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sbeText = Utils.findRequiredViewAsType(source, R.id.sbe_text, "field 'sbeText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sbe_cancel, "field 'sbeCancel' and method 'onClick'");
    target.sbeCancel = Utils.castView(view, R.id.sbe_cancel, "field 'sbeCancel'", TextView.class);
    viewSbeCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sbe = Utils.findRequiredViewAsType(source, R.id.sbe, "field 'sbe'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardUserRecordActivity target = this.target;
    // A second unbind fails here rather than working on released references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbText = null;
    target.sbSearch = null;
    target.sb = null;
    target.sbeText = null;
    target.sbeCancel = null;
    target.sbe = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;

    viewSb.setOnClickListener(null);
    viewSb = null;
    viewSbeCancel.setOnClickListener(null);
    viewSbeCancel = null;
  }
}
