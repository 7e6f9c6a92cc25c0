/*
 * Lays out one full-width tappable text row per label, top to bottom, and reports the tapped row's
 * position to the subclass through onOptionClick. The order of the label array is therefore the
 * index each subclass must handle.
 */
package com.velritia.panda.module.common.cash.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 筛选选项列表：一行一个选项
 */
abstract class FilterOptionView extends LinearLayout {

    FilterOptionView(Context context, AttributeSet attrs, String[] labels) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Converts 12dp to pixels for the screen density, e.g. 24px at density 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < labels.length; i++) {
            // A final copy made on each pass, so each listener reports its own row and not the
            // loop counter.
            final int index = i;
            TextView option = new TextView(context);
            option.setText(labels[i]);
            option.setGravity(Gravity.CENTER_VERTICAL);
            option.setPadding(padding, padding, padding, padding);
            option.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOptionClick(index);
                }
            });
            addView(option, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    abstract void onOptionClick(int index);
}
