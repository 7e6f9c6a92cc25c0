/*
 * Binds VipCardTermsActivity's vctTitle and vctContent TextViews to the ids vct_title and
 * vct_content, and nulls both fields in unbind. Each binding can be cleared only once; a second
 * unbind throws IllegalStateException.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class VipCardTermsActivity_ViewBinding implements Unbinder {
  private VipCardTermsActivity target;

  /**
   * Uses the window's decor view as the root. The activity's content must therefore already be
   * set, or the required views are not found and binding throws.
   */
  @UiThread
  public VipCardTermsActivity_ViewBinding(VipCardTermsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardTermsActivity_ViewBinding(final VipCardTermsActivity target, View source) {
    this.target = target;

    target.vctTitle = Utils.findRequiredViewAsType(source, R.id.vct_title, "field 'vctTitle'", TextView.class);
    target.vctContent = Utils.findRequiredViewAsType(source, R.id.vct_content, "field 'vctContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardTermsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vctTitle = null;
    target.vctContent = null;
  }
}
