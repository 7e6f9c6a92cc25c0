/*
 * Wires a WebTitleFragment's views and click handlers from an inflated source view, and undoes
 * that wiring on unbind. The constructor looks up each required view by id and stores it on the
 * fragment's fields. It attaches debounced click listeners that forward to the fragment's
 * printSwitch, onWtCatePrintSwitchClicked, onWtCatePrintNumClicked and conn methods. The four
 * clickable views are also kept here, so unbind can detach their listeners after clearing the
 * fragment's fields.
 */
package com.velritia.panda.module.common.btprint.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.velritia.panda.base.widget.BaseWebView;

public class WebTitleFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind nulls it, which is how a second unbind call is detected.
   */
  private WebTitleFragment target;

  /**
   * Clickable views are held only so unbind can remove the listeners the constructor set on them.
   */
  private View printSwitchView;

  private View catePrintSwitchView;

  private View catePrintNumView;

  private View connView;

  @UiThread
  public WebTitleFragment_ViewBinding(final WebTitleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has the wrong type, so the layout must contain every one of these ids.
    target.mTVPrompt = Utils.findRequiredViewAsType(source, R.id.wt_prompt, "field 'mTVPrompt'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wt_wv, "field 'mWebView'", BaseWebView.class);
    target.mTVConnText = Utils.findRequiredViewAsType(source, R.id.bm_conn_text, "field 'mTVConnText'", TextView.class);
    target.mVPrint = Utils.findRequiredView(source, R.id.bm_print, "field 'mVPrint'");
    View view;
    // One view serves as both the mCBSwitch field and the printSwitch click source, so it is
    // looked up once and then cast to CheckBox.
    view = Utils.findRequiredView(source, R.id.bm_print_switch, "field 'mCBSwitch' and method 'printSwitch'");
    target.mCBSwitch = Utils.castView(view, R.id.bm_print_switch, "field 'mCBSwitch'", CheckBox.class);
    printSwitchView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has been
    // handled, so rapid taps do not call printSwitch several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.printSwitch();
      }
    });
    target.wtCatePrint = Utils.findRequiredView(source, R.id.wt_cate_print, "field 'wtCatePrint'");
    view = Utils.findRequiredView(source, R.id.wt_cate_print_switch, "field 'wtCatePrintSwitch' and method 'onWtCatePrintSwitchClicked'");
    target.wtCatePrintSwitch = Utils.castView(view, R.id.wt_cate_print_switch, "field 'wtCatePrintSwitch'", CheckBox.class);
    catePrintSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWtCatePrintSwitchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.wt_cate_print_num, "field 'wtCatePrintNum' and method 'onWtCatePrintNumClicked'");
    target.wtCatePrintNum = view;
    catePrintNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWtCatePrintNumClicked();
      }
    });
    target.wtCatePrintNumText = Utils.findRequiredViewAsType(source, R.id.wt_cate_print_num_text, "field 'wtCatePrintNumText'", TextView.class);
    // bm_conn is bound only for its click; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.bm_conn, "method 'conn'");
    connView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.conn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebTitleFragment target = this.target;
    // target is nulled just below, so a repeat unbind throws here instead of touching fields that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVPrompt = null;
    target.mWebView = null;
    target.mTVConnText = null;
    target.mVPrint = null;
    target.mCBSwitch = null;
    target.wtCatePrint = null;
    target.wtCatePrintSwitch = null;
    target.wtCatePrintNum = null;
    target.wtCatePrintNumText = null;

    // Removing the listeners stops these views from holding anonymous listeners that reference the
    // fragment.
    printSwitchView.setOnClickListener(null);
    printSwitchView = null;
    catePrintSwitchView.setOnClickListener(null);
    catePrintSwitchView = null;
    catePrintNumView.setOnClickListener(null);
    catePrintNumView = null;
    connView.setOnClickListener(null);
    connView = null;
  }
}
