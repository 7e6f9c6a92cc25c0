/*
 * Wires VipCardBuyActivity's view fields to the views in its layout and sends clicks on five of
 * them to the activity's single onViewClicked method. The constructor looks up each required id
 * under a source view, casts it to the field's type and stores it in the activity. It also keeps
 * the five click targets so that unbind can detach their listeners. unbind undoes all of this
 * once: it clears the activity's fields, removes the listeners and drops its own references.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.velritia.panda.widget.view.PriceEditText;

public class VipCardBuyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private VipCardBuyActivity target;

  private View vcbNum1View;

  private View vcbNum2View;

  private View vcbNum3View;

  private View vcbNumView;

  private View vcbBuyView;

  @UiThread
  public VipCardBuyActivity_ViewBinding(VipCardBuyActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have set its
    // content view or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardBuyActivity_ViewBinding(final VipCardBuyActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.vcbRemain = Utils.findRequiredViewAsType(source, R.id.vcb_remain, "field 'vcbRemain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vcb_num1, "field 'vcbNum1' and method 'onViewClicked'");
    target.vcbNum1 = Utils.castView(view, R.id.vcb_num1, "field 'vcbNum1'", RadioButton.class);
    vcbNum1View = view;
    // The debouncing listener filters repeated rapid clicks. All five click targets call the same
    // onViewClicked and pass it the view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vcb_num2, "field 'vcbNum2' and method 'onViewClicked'");
    target.vcbNum2 = Utils.castView(view, R.id.vcb_num2, "field 'vcbNum2'", RadioButton.class);
    vcbNum2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vcb_num3, "field 'vcbNum3' and method 'onViewClicked'");
    target.vcbNum3 = Utils.castView(view, R.id.vcb_num3, "field 'vcbNum3'", RadioButton.class);
    vcbNum3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The price input is cast to PriceEditText and, like the radio buttons, is clickable through
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.vcb_num, "field 'vcbNum' and method 'onViewClicked'");
    target.vcbNum = Utils.castView(view, R.id.vcb_num, "field 'vcbNum'", PriceEditText.class);
    vcbNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The radio group is bound only as a field and gets no click listener.
    target.vcbPickNum = Utils.findRequiredViewAsType(source, R.id.vcb_pick_num, "field 'vcbPickNum'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.vcb_buy, "field 'vcbBuy' and method 'onViewClicked'");
    target.vcbBuy = Utils.castView(view, R.id.vcb_buy, "field 'vcbBuy'", Button.class);
    vcbBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vcbPrice = Utils.findRequiredViewAsType(source, R.id.vcb_price, "field 'vcbPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardBuyActivity target = this.target;
    // Reading and nulling target first makes a second unbind fail fast with this exception instead
    // of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vcbRemain = null;
    target.vcbNum1 = null;
    target.vcbNum2 = null;
    target.vcbNum3 = null;
    target.vcbNum = null;
    target.vcbPickNum = null;
    target.vcbBuy = null;
    target.vcbPrice = null;

    // Removing each listener drops the view's reference to an anonymous class that captures the
    // activity.
    vcbNum1View.setOnClickListener(null);
    vcbNum1View = null;
    vcbNum2View.setOnClickListener(null);
    vcbNum2View = null;
    vcbNum3View.setOnClickListener(null);
    vcbNum3View = null;
    vcbNumView.setOnClickListener(null);
    vcbNumView = null;
    vcbBuyView.setOnClickListener(null);
    vcbBuyView = null;
  }
}
