/*
 * Connects SelectBankActivity to its layout. It looks up the search box and the list into the
 * activity's fields and sends clicks on btn_search to onSearchBank; unbind undoes all three.
 */
package com.velritia.panda.module.store.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.velritia.panda.base.widget.BaseEditText;
import com.selvania.slistview.SListView;

public class SelectBankActivity_ViewBinding implements Unbinder {
  private SelectBankActivity target;

  /**
   * The button is kept so unbind can remove the click listener from the same view it was set on.
   */
  private View searchButton;

  @UiThread
  public SelectBankActivity_ViewBinding(SelectBankActivity target) {
    // Without a source view, the lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBankActivity_ViewBinding(final SelectBankActivity target, View source) {
    this.target = target;

    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", BaseEditText.class);
    target.mSubBankListview = Utils.findRequiredViewAsType(source, R.id.sub_bank_list, "field 'mSubBankListview'", SListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchBank'");
    searchButton = view;
    // Clicks go through DebouncingOnClickListener, which calls doClick; taps repeated quickly can
    // be dropped there before they reach onSearchBank.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchBank();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBankActivity target = this.target;
    // Calling unbind a second time throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtSearch = null;
    target.mSubBankListview = null;

    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
