/*
 * A money-entry screen. NumKeyboardView types into the amount field, and the confirm button is
 * enabled only while that field has text. Confirm hands the text to the registered listener and
 * then pops this fragment off the back stack. Touches elsewhere on the screen are swallowed and a
 * release closes it, and the field is cleared each time the fragment resumes.
 */
package com.velritia.panda.module.store.cash.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.velritia.panda.R;
import com.velritia.panda.widget.view.NumKeyboardView;
import ui.fragment.BaseFragment;

public class CashKeyBoardFragment extends BaseFragment {

    /**
     * Receives the raw field text; no parsing or range check happens before this call.
     */
    public interface OnMoneyEnteredListener {
        void onMoneyEntered(String money);
    }

    @BindView(R.id.ck_keyboard)
    NumKeyboardView mNumKeyboardView;
    @BindView(R.id.ck_money)
    EditText mETMoney;
    @BindView(R.id.ck_confirm)
    Button mBtnConfirm;

    private OnMoneyEnteredListener confirmListener;

    @OnTextChanged(value = R.id.ck_money, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void money(CharSequence sequence) {
        if (sequence.length() > 0) {
            mBtnConfirm.setEnabled(true);
        } else {
            mBtnConfirm.setEnabled(false);
        }
    }

    @OnClick(R.id.ck_confirm)
    void confirm() {
        if (confirmListener != null) {
            confirmListener.onMoneyEntered(mETMoney.getText().toString());
        }

        // Pops even when no listener is set, so confirming always closes the screen.
        popBackStack();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragement_cash_keyboard, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //防止点击键盘以下区域穿透
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    popBackStack();
                }
                // Returning true consumes every touch, so none reaches views behind this fragment.
                return true;
            }
        });
        mNumKeyboardView.setEditText(mETMoney);
        SpannableString ss = new SpannableString("请输入交易金额（元）");
        // The span covers the whole hint, from 0 to its length, and sizes only the hint text to
        // the subtitle dimension.
        ss.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_subtitle)), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mETMoney.setHint(ss);
        mETMoney.requestFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the field fires money() with an empty sequence, which disables confirm again.
        mETMoney.setText(null);
    }

    public void setConfirmListener(OnMoneyEnteredListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
