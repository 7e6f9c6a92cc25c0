/*
 * Butter Knife binding for the time fragment: it fills the refresh-layout and list fields, and
 * forwards each of the five check buttons' changes to the matching trb method. The constructor
 * looks up every view by id, and each lookup fails if its view is missing. The button views are
 * kept so unbind can detach their listeners. unbind then clears fields and listeners, and may run
 * only once per binding.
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

public class CustomerTimeFragment_ViewBinding implements Unbinder {
  private CustomerTimeFragment target;

  /**
   * Held only so unbind can remove the listener from each button.
   */
  private View trb1View;
  private View trb2View;
  private View trb3View;
  private View trb4View;
  private View trb5View;

  @UiThread
  public CustomerTimeFragment_ViewBinding(final CustomerTimeFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the requested class. The quoted
    // description names the field in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ct_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.ct_list, "field 'mListView'", SListView.class);
    // One local is reused for every button lookup. Each view is cast to CompoundButton, so these
    // ids must point to checkable views.
    View view;
    view = Utils.findRequiredView(source, R.id.trb1, "method 'trb1'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          // isChecked is passed through unchanged, and the fragment method decides whether to act.
          target.trb1(isChecked);
        }
      });
    trb1View = view;
    view = Utils.findRequiredView(source, R.id.trb2, "method 'trb2'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          target.trb2(isChecked);
        }
      });
    trb2View = view;
    view = Utils.findRequiredView(source, R.id.trb3, "method 'trb3'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          target.trb3(isChecked);
        }
      });
    trb3View = view;
    view = Utils.findRequiredView(source, R.id.trb4, "method 'trb4'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          target.trb4(isChecked);
        }
      });
    trb4View = view;
    view = Utils.findRequiredView(source, R.id.trb5, "method 'trb5'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          target.trb5(isChecked);
        }
      });
    trb5View = view;
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerTimeFragment target = this.target;
    // A second unbind throws instead of clearing again, because target is set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds views once the bindings are cleared.
    target.mRefreshLayout = null;
    target.mListView = null;

    ((CompoundButton) trb1View).setOnCheckedChangeListener(null);
    // The listener is detached before the reference is dropped, so a later check change cannot
    // reach the fragment.
    trb1View = null;
    ((CompoundButton) trb2View).setOnCheckedChangeListener(null);
    trb2View = null;
    ((CompoundButton) trb3View).setOnCheckedChangeListener(null);
    trb3View = null;
    ((CompoundButton) trb4View).setOnCheckedChangeListener(null);
    trb4View = null;
    ((CompoundButton) trb5View).setOnCheckedChangeListener(null);
    trb5View = null;
  }
}
