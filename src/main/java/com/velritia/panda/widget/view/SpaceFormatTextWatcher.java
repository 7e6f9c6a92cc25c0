/*
 * TextWatcher that regroups the edited text into blocks of four characters separated by spaces
 * after every change.
 */
package com.velritia.panda.widget.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 银行卡号每 4 位加一个空格
 */
public class SpaceFormatTextWatcher implements TextWatcher {
    private final EditText editText;

    public SpaceFormatTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Spaces are stripped, then one is reinserted before every fourth character, so
        // "123456789" becomes "1234 5678 9".
        String digits = s.toString().replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        // Text is replaced only when it differs. The watcher detaches around setText so its own
        // change does not re-enter it, and the cursor moves to the end.
        if (!formatted.toString().equals(s.toString())) {
            editText.removeTextChangedListener(this);
            editText.setText(formatted);
            editText.setSelection(formatted.length());
            editText.addTextChangedListener(this);
        }
    }
}
