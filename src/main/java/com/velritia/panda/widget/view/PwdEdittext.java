/*
 * EditText that reports when the typed text reaches maxLength characters. The watcher checks the
 * length after every change and calls the listener each time the text is exactly maxLength long,
 * so deleting a character and typing it again fires a second time.
 */
package com.velritia.panda.widget.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 密码/验证码输入框，输入满maxLength位（默认6位）时回调TextListener
 */
public class PwdEdittext extends AppCompatEditText {

    public interface TextListener {
        void onTextComplete(String text);
    }

    /**
     * Until setMaxLength is called, 6 is only the trigger length. No length filter is installed,
     * so the text can grow past 6, and it does not fire again while longer.
     */
    private int maxLength = 6;
    private TextListener textListener;

    public PwdEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textListener != null && s.length() == maxLength) {
                    textListener.onTextComplete(s.toString());
                }
            }
        });
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // Replaces any existing filters with one length filter that matches the new trigger
        // length.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setTextListener(TextListener listener) {
        textListener = listener;
    }

    public void clear() {
        setText("");
    }
}
