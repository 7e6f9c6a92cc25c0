/*
 * Maps a tapped payment row to a type code by its position in PAY_TYPES, and passes that code as
 * text to an OnTextSelectListener.
 */
package com.velritia.panda.module.common.cash.view;

import android.content.Context;
import android.util.AttributeSet;

import listeners.OnTextSelectListener;

/**
 * 支付方式筛选，选中后回传支付类型（全部为空）
 */
public class PayFilterView extends FilterOptionView {

    /**
     * Indexed in step with the labels: row 2 sends "2" and row 3 sends "5". A label added without
     * a matching entry here makes its tap throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] PAY_TYPES = {"", "1", "2", "5"};

    private OnTextSelectListener listener;

    public PayFilterView(Context context, AttributeSet attrs) {
        super(context, attrs, new String[]{"全部", "微信", "支付宝", "会员卡"});
    }

    public void setListener(OnTextSelectListener listener) {
        this.listener = listener;
    }

    @Override
    void onOptionClick(int index) {
        if (listener != null) {
            listener.onTextSelected(PAY_TYPES[index]);
        }
    }
}
