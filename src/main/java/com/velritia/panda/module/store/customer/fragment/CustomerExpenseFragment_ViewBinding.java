/*
 * Connects a CustomerExpenseFragment to its inflated view. The constructor stores the refresh
 * layout and list from ce_refresh and ce_list into the fragment's fields. It also attaches a
 * checked-change listener to each of the six trb buttons, which forwards the checked state to the
 * fragment method of the same name. The binding keeps the target and every button so that unbind
 * can null the fragment's view fields and detach each listener. A second call to unbind throws
 * instead of repeating the work.
 */
package com.velritia.panda.module.store.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.selvania.slistview.SListView;

public class CustomerExpenseFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind sets it to null.
   */
  private CustomerExpenseFragment target;

  /**
   * The buttons are kept only so that unbind can clear the listeners attached to them.
   */
  private View trb1View;
  private View trb2View;
  private View trb3View;
  private View trb4View;
  private View trb5View;
  private View trb6View;

  @UiThread
  public CustomerExpenseFragment_ViewBinding(final CustomerExpenseFragment target, View source) {
    this.target = target;

    // A missing id makes the lookup fail with the quoted description, and the AsType form also
    // checks that the view has the given class.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ce_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.ce_list, "field 'mListView'", SListView.class);
    View view;
    // The lookup is cast to CompoundButton, so the trb1 id has to name a checkable widget.
    view = Utils.findRequiredView(source, R.id.trb1, "method 'trb1'");
    trb1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the new checked state; the fragment's trb1 acts only on true.
        target.trb1(p1);
      }
    });
    // trb2 to trb6 are wired the same way, each to its own fragment method.
    view = Utils.findRequiredView(source, R.id.trb2, "method 'trb2'");
    trb2View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.trb2(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.trb3, "method 'trb3'");
    trb3View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.trb3(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.trb4, "method 'trb4'");
    trb4View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.trb4(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.trb5, "method 'trb5'");
    trb5View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.trb5(p1);
      }
    });
    // trb6 exists only in this binding, matching the sixth spending range in the fragment.
    view = Utils.findRequiredView(source, R.id.trb6, "method 'trb6'");
    trb6View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.trb6(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target and then clearing it makes a second unbind throw at once.
    CustomerExpenseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields means the fragment no longer references the view after unbinding.
    target.mRefreshLayout = null;
    target.mListView = null;

    ((CompoundButton) trb1View).setOnCheckedChangeListener(null);
    // Each listener is cleared before the button reference is dropped, so checking a button
    // afterwards no longer calls the fragment.
    trb1View = null;
    ((CompoundButton) trb2View).setOnCheckedChangeListener(null);
    trb2View = null;
    ((CompoundButton) trb3View).setOnCheckedChangeListener(null);
    trb3View = null;
    ((CompoundButton) trb4View).setOnCheckedChangeListener(null);
    trb4View = null;
    ((CompoundButton) trb5View).setOnCheckedChangeListener(null);
    trb5View = null;
    ((CompoundButton) trb6View).setOnCheckedChangeListener(null);
    // After this, every field set in the constructor is null.
    trb6View = null;
  }
}
