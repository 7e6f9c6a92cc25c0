/*
 * Keeps a button disabled until every bound text field holds some text. bindInput adds a field to
 * a shared list and attaches a watcher to it, and both that watcher and the bind call itself rerun
 * updateEnabled, which scans the whole list and sets the enabled state.
 */
package com.velritia.panda.base.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 按钮：绑定的输入框都有内容时才可点击
 */
public class BaseButton extends AppCompatButton {
    /**
     * Every field bound so far; each text change rechecks all of them, not only the field that
     * changed.
     */
    private final List<EditText> inputs = new ArrayList<>();

    public BaseButton(Context context) {
        super(context);
    }

    public BaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 绑定输入框
     */
    public void bindInput(EditText editText) {
        inputs.add(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateEnabled();
            }
        });
        // Runs once at bind time so the state is right before any typing, e.g. binding an empty
        // field disables the button at once.
        updateEnabled();
    }

    /**
     * With no fields bound the loop never runs, enabled stays true and the button is enabled.
     */
    private void updateEnabled() {
        boolean enabled = true;
        for (EditText input : inputs) {
            if (TextUtils.isEmpty(input.getText())) {
                enabled = false;
            }
        }
        setEnabled(enabled);
    }
}
