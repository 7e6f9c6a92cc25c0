/*
 * Connects a CustomerSearchActivity's keyword EditText and result SListView to its fields by ID.
 * Lookups run under the window's decor view by default, or under a supplied root. A lookup fails
 * with the field's name when a view is absent or of the wrong type. unbind clears both fields and
 * the target, and calling it again throws.
 */
package com.velritia.panda.module.store.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import com.selvania.slistview.SListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CustomerSearchActivity_ViewBinding implements Unbinder {
  private CustomerSearchActivity target;

  @UiThread
  public CustomerSearchActivity_ViewBinding(CustomerSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerSearchActivity_ViewBinding(final CustomerSearchActivity target, View source) {
    this.target = target;

    target.csText = Utils.findRequiredViewAsType(source, R.id.cs_text, "field 'csText'", EditText.class);
    target.csList = Utils.findRequiredViewAsType(source, R.id.cs_list, "field 'csList'", SListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csText = null;
    target.csList = null;
  }
}
