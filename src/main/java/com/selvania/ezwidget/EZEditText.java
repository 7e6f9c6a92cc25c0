/*
 * EditText subclass with no added behaviour; EZButton's bindRule and unbindRule accept only this
 * type.
 */
package com.selvania.ezwidget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class EZEditText extends AppCompatEditText {
    public EZEditText(Context context) {
        super(context);
    }

    public EZEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EZEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
