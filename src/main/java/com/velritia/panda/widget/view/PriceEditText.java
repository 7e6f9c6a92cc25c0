/*
 * Edit text whose input passes through a DecimalInputFilter; its setters forward a maximum value
 * and a number of decimal digits to that filter.
 */
package com.velritia.panda.widget.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

public class PriceEditText extends AppCompatEditText {

    DecimalInputFilter filter;

    public PriceEditText(Context context) {
        super(context);
        filter = new DecimalInputFilter();
        // setFilters replaces the whole filter array, so filters set from XML attributes such as a
        // maximum length no longer apply.
        setFilters(new InputFilter[]{filter});
    }

    public PriceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        filter = new DecimalInputFilter();
        setFilters(new InputFilter[]{filter});
    }

    public void setMaxValue(int maxValue) {
        // The int is widened to a double for the filter.
        filter.setMaxValue((double) maxValue);
    }

    public void setPrecision(int precision) {
        filter.setDecimalDigits(precision);
    }
}
