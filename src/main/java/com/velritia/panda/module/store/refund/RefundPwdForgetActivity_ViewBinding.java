/*
 * Connects RefundPwdForgetActivity to four views in its layout. It routes clicks on the SMS and
 * next views to onSmsClicked and onNextClicked through debouncing listeners. The two clickable
 * views are kept, so unbind can remove their listeners after clearing the activity's fields.
 * unbind can run only once.
 */
package com.velritia.panda.module.store.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.velritia.panda.base.widget.BaseEditText;

public class RefundPwdForgetActivity_ViewBinding implements Unbinder {
  private RefundPwdForgetActivity target;

  private View viewSms;
  private View viewNext;

  @UiThread
  public RefundPwdForgetActivity_ViewBinding(RefundPwdForgetActivity target) {
    // The one-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundPwdForgetActivity_ViewBinding(final RefundPwdForgetActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves as both the tvSms field and the click source; castView checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_sms, "field 'tvSms' and method 'onSmsClicked'");
    target.tvSms = Utils.castView(view, R.id.tv_sms, "field 'tvSms'", TextView.class);
    viewSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSmsClicked();
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The next button follows the same pattern: one lookup gives the btnNext field and the
    // onNextClicked click.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClicked();
      }
    });
    target.flVerify = Utils.findRequiredViewAsType(source, R.id.fl_verify, "field 'flVerify'", BaseEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundPwdForgetActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSms = null;
    target.tvPhone = null;
    target.btnNext = null;
    target.flVerify = null;

    // Removing the listeners stops both views from holding the activity.
    viewSms.setOnClickListener(null);
    viewSms = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
