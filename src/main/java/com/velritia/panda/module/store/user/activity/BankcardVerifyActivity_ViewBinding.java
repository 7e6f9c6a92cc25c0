/*
 * Binds the bank card SMS verification screen. It looks up the resend text view, the phone hint,
 * the code input and the next button by id and assigns them to the activity's fields. The resend
 * view and the next button both send clicks to the same onViewClicked method along with the
 * clicked view, so that method has to tell them apart by the view it receives. Both clickable
 * views are also kept here, so unbind can detach their listeners after clearing the activity's
 * fields.
 */
package com.velritia.panda.module.store.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.velritia.panda.base.widget.BaseButton;

/**
 * 银行卡短信验证ViewBinding
 */
public class BankcardVerifyActivity_ViewBinding implements Unbinder {
    private BankcardVerifyActivity target;

    /**
     * One field for each clickable view, kept only so unbind can remove its click listener.
     */
    private View resendView;
    private View nextView;

    @UiThread
    public BankcardVerifyActivity_ViewBinding(BankcardVerifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankcardVerifyActivity_ViewBinding(final BankcardVerifyActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing id reports both
        // bindings that rely on it.
        view = Utils.findRequiredView(source, R.id.bv_resend, "field 'mTVResend' and method 'onViewClicked'");
        target.mTVResend = Utils.castView(view, R.id.bv_resend, "field 'mTVResend'", TextView.class);
        resendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone_tips, "field 'mTxtPhone'", TextView.class);
        target.mETVerifyCode = Utils.findRequiredViewAsType(source, R.id.bv_verify_code, "field 'mETVerifyCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bv_next, "field 'mBtnNext' and method 'onViewClicked'");
        // The next button is cast to the app's BaseButton, so the view with this id must be of
        // that type.
        target.mBtnNext = Utils.castView(view, R.id.bv_next, "field 'mBtnNext'", BaseButton.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BankcardVerifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind fail at the check above.
        this.target = null;

        target.mTVResend = null;
        target.mTxtPhone = null;
        target.mETVerifyCode = null;
        target.mBtnNext = null;

        resendView.setOnClickListener(null);
        resendView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
