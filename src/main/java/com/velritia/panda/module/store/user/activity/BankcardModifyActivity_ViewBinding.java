/*
 * Binds BankcardModifyActivity's fields to views in its layout and routes their clicks to its
 * handler methods, in the form ButterKnife uses. The constructor looks up each required view under
 * the source view, assigns the activity fields and attaches debouncing click listeners. Every
 * clickable view is also kept in a private field. unbind clears the activity fields, detaches
 * those listeners and drops the references, and may run only once.
 */
package com.velritia.panda.module.store.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.selvania.svpindicator.LineIndicator;

public class BankcardModifyActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a second unbind is detected.
   */
  private BankcardModifyActivity target;

  /**
   * Each of these fields holds a clicked view only so unbind can remove its listener; the names
   * are used as they stand.
   */
  private View view2131296368;

  private View view2131296376;

  private View view2131296380;

  private View view2131296472;

  private View view2131296383;

  private View view2131296367;

  private View view2131297335;

  private View view2131296370;

  private View view2131296381;

  private View view2131297959;

  @UiThread
  public BankcardModifyActivity_ViewBinding(BankcardModifyActivity target) {
    // The activity form searches from the window's decor view, so the whole content layout is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankcardModifyActivity_ViewBinding(final BankcardModifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is absent from the layout,
    // so the layout and the activity fields must change together.
    target.baAccount = Utils.findRequiredViewAsType(source, R.id.ba_account, "field 'baAccount'", LineIndicator.class);
    target.mVPerson = Utils.findRequiredView(source, R.id.ba_person_lyt1, "field 'mVPerson'");
    target.mTVPersonName = Utils.findRequiredViewAsType(source, R.id.ba_person_name, "field 'mTVPersonName'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast to the field type,
    // stored here and given a listener.
    view = Utils.findRequiredView(source, R.id.ba_person_plaint, "field 'mIVPersonPlaint' and method 'personPlaint'");
    target.mIVPersonPlaint = Utils.castView(view, R.id.ba_person_plaint, "field 'mIVPersonPlaint'", ImageView.class);
    view2131296380 = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personPlaint();
      }
    });
    target.mVCompany = Utils.findRequiredView(source, R.id.ba_company_lyt, "field 'mVCompany'");
    target.mETCompanyName = Utils.findRequiredViewAsType(source, R.id.ba_company_name, "field 'mETCompanyName'", EditText.class);
    target.mETCardNo = Utils.findRequiredViewAsType(source, R.id.ba_card_no, "field 'mETCardNo'", EditText.class);
    target.mTVBankName = Utils.findRequiredViewAsType(source, R.id.ba_bank_name, "field 'mTVBankName'", TextView.class);
    target.mTVSubBankName = Utils.findRequiredViewAsType(source, R.id.ba_sub_bank_name, "field 'mTVSubBankName'", TextView.class);
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone_tips, "field 'mTxtPhone'", TextView.class);
    target.mETVerifyCode = Utils.findRequiredViewAsType(source, R.id.bv_verify_code, "field 'mETVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bv_resend, "field 'mTVResend' and method 'bvResend'");
    target.mTVResend = Utils.castView(view, R.id.bv_resend, "field 'mTVResend'", TextView.class);
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bvResend();
      }
    });
    // Debouncing keeps a double tap on submit from starting two validation passes and requests.
    view = Utils.findRequiredView(source, R.id.ba_submit, "field 'baSubmit' and method 'baSubmit'");
    target.baSubmit = Utils.castView(view, R.id.ba_submit, "field 'baSubmit'", Button.class);
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baSubmit();
      }
    });
    // The company tab is bound as the field tvCompany, so loadStoreInfo can hide it.
    view = Utils.findRequiredView(source, R.id.ba_account_company, "field 'tvCompany' and method 'accountCompany'");
    target.tvCompany = Utils.castView(view, R.id.ba_account_company, "field 'tvCompany'", TextView.class);
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountCompany();
      }
    });
    // Both the photo and the tv_bankcard label open the album picker through the same handler.
    view = Utils.findRequiredView(source, R.id.iv_bankcard, "field 'ivBankCard' and method 'onIvBankCardClicked'");
    target.ivBankCard = Utils.castView(view, R.id.iv_bankcard, "field 'ivBankCard'", ImageView.class);
    view2131297335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBankCardClicked();
      }
    });
    // Method-only bindings: the view is not stored on the activity, only here so it can be
    // unbound.
    view = Utils.findRequiredView(source, R.id.ba_account_person, "method 'accountPerson'");
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountPerson();
      }
    });
    // ba_person_lyt is a different id from ba_person_lyt1, which is bound as the mVPerson field.
    view = Utils.findRequiredView(source, R.id.ba_person_lyt, "method 'choosePerson'");
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePerson();
      }
    });
    view = Utils.findRequiredView(source, R.id.ba_bank_lyt, "method 'selectBank'");
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBank();
      }
    });
    view = Utils.findRequiredView(source, R.id.ba_sub_bank_lyt, "method 'selectSubBank'");
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSubBank();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bankcard, "method 'onIvBankCardClicked'");
    view2131297959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBankCardClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankcardModifyActivity target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later code that uses them gets a
    // NullPointerException.
    target.baAccount = null;
    target.mVPerson = null;
    target.mTVPersonName = null;
    target.mIVPersonPlaint = null;
    target.mVCompany = null;
    target.mETCompanyName = null;
    target.mETCardNo = null;
    target.mTVBankName = null;
    target.mTVSubBankName = null;
    target.mTxtPhone = null;
    target.mETVerifyCode = null;
    target.mTVResend = null;
    target.baSubmit = null;
    target.tvCompany = null;
    target.ivBankCard = null;

    // Each listener captures target, so removing them stops the views from keeping the activity
    // reachable.
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131297335.setOnClickListener(null);
    view2131297335 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131297959.setOnClickListener(null);
    view2131297959 = null;
  }
}
