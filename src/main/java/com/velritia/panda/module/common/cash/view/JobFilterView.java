/*
 * Shows three role rows and forwards the tapped row index unchanged to an OnSingleSelectListener.
 */
package com.velritia.panda.module.common.cash.view;

import android.content.Context;
import android.util.AttributeSet;

import listeners.OnSingleSelectListener;

/**
 * 职务筛选：0 全部，1 收银员，2 财务
 */
public class JobFilterView extends FilterOptionView {

    private OnSingleSelectListener listener;

    public JobFilterView(Context context, AttributeSet attrs) {
        super(context, attrs, new String[]{"全部", "收银员", "财务"});
    }

    public void setListener(OnSingleSelectListener listener) {
        this.listener = listener;
    }

    @Override
    void onOptionClick(int index) {
        // Taps are ignored until setListener has been called.
        if (listener != null) {
            listener.onSingleSelected(index);
        }
    }
}
