/*
 * Six-digit password entry built from two stacked layers in a FrameLayout. Underneath is a row of
 * six equal-width cells; on top is a transparent, cursorless numeric EditText that receives the
 * keystrokes. Each text change redraws the cells with one dot per entered digit, then notifies the
 * listener. onInputFinished follows onTextChanged once all six digits are present. Clearing goes
 * through the hidden field, so the same watcher also empties the cells.
 */
package com.velritia.panda.widget.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 6 位数字密码输入框：一排格子显示圆点，透明输入框接收输入
 */
public class GridPasswordView extends FrameLayout {
    private static final int PASSWORD_LENGTH = 6;
    private final TextView[] cells = new TextView[PASSWORD_LENGTH];
    private EditText input;
    private PasswordListener passwordListener;

    public GridPasswordView(Context context) {
        super(context);
        init(context);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        int cellHeight = (int) (44 * getResources().getDisplayMetrics().density);
        LinearLayout grid = new LinearLayout(context);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            cells[i] = new TextView(context);
            cells[i].setGravity(Gravity.CENTER);
            // Width 0 with weight 1 splits the row equally among the six cells, each 44dp high.
            grid.addView(cells[i], new LinearLayout.LayoutParams(0, cellHeight, 1));
        }
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Added after the grid, so it sits on top and takes the touches. Its 44dp height matches
        // the cells it covers.
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter caps the text at six characters, so onPasswordChanged never sees more.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        // Transparent text and background leave the cells as the only visible output.
        input.setTextColor(Color.TRANSPARENT);
        input.setBackgroundColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onPasswordChanged(s.toString());
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight));
    }

    private void onPasswordChanged(String password) {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // Example: after three digits, cells 0 to 2 show a dot and cells 3 to 5 are empty.
            cells[i].setText(i < password.length() ? "●" : "");
        }
        if (passwordListener == null) {
            return;
        }
        passwordListener.onTextChanged(password);
        if (password.length() == PASSWORD_LENGTH) {
            passwordListener.onInputFinished(password);
        }
    }

    public void setPasswordListener(PasswordListener listener) {
        passwordListener = listener;
    }

    public String getPassword() {
        return input.getText().toString();
    }

    public void clearPassword() {
        input.setText("");
    }

    /**
     * 密码输入监听
     */
    public interface PasswordListener {

        void onTextChanged(String password);

        /**
         * 输满 6 位
         */
        void onInputFinished(String password);
    }
}
