/*
 * Wires the dialog fragment's views and handlers from an inflated layout. It looks up the list and
 * both manage views, stores two of them in the fragment's fields, and attaches listeners that
 * forward to onItemClick and mgr. unbind reverses this once, clearing the fields and removing the
 * listeners.
 */
package com.velritia.panda.module.common.cash.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class BankcardDialogFragment_ViewBinding implements Unbinder {
  private BankcardDialogFragment target;

  private View bankcardListView;

  private View bankcardMgrView;

  @UiThread
  public BankcardDialogFragment_ViewBinding(final BankcardDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description text goes into its
    // message.
    view = Utils.findRequiredView(source, R.id.bankcard_list, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.bankcard_list, "field 'mListView'", ListView.class);
    bankcardListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
    target.mVMgrLyt = Utils.findRequiredView(source, R.id.bankcard_mgr_lyt, "field 'mVMgrLyt'");
    view = Utils.findRequiredView(source, R.id.bankcard_mgr, "method 'mgr'");
    bankcardMgrView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession; list item clicks get
    // no such filter, and the fragment's itemClicked flag covers repeats there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mgr();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankcardDialogFragment target = this.target;
    // A second unbind fails here because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mVMgrLyt = null;

    ((AdapterView<?>) bankcardListView).setOnItemClickListener(null);
    bankcardListView = null;
    bankcardMgrView.setOnClickListener(null);
    bankcardMgrView = null;
  }
}
