/*
 * Renders an on-screen numeric keypad that edits the EditText passed to setEditText in place of
 * the system keyboard. Key clicks reach the numKeyboard* handlers through the binding class. Each
 * digit handler inserts its character at the cursor. The two pairs of side keys branch on the
 * current Type: in NORMAL mode they insert a dot and delete the character before the cursor, and
 * in INTEGER_CONFIRM mode they clear the field and pass the click to the listener set by
 * setKeyboardListener. Digits and the dot go through insertText, which keeps typed input to one
 * dot and at most two decimals.
 */
package com.velritia.panda.widget.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.panda.R;

/**
 * 数字键盘
 */
public class NumKeyboardView extends FrameLayout {
    @BindView(R.id.num_keyboard_dot)
    TextView numKeyboardDot;
    @BindView(R.id.num_keyboard_clear)
    TextView numKeyboardClear;
    @BindView(R.id.num_keyboard_del)
    ImageView numKeyboardDel;
    @BindView(R.id.num_keyboard_confirm)
    TextView numKeyboardConfirm;

    /**
     * Every key writes into this field, and it stays null until setEditText is called; insertText
     * ignores key presses while it is null.
     */
    EditText editText;

    /**
     * This is the starting mode, but the key visibilities change only when setType is called.
     */
    private Type type = Type.NORMAL;

    public enum Type {
        NORMAL, INTEGER_CONFIRM;// .和确认
    }

    public NumKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the keypad spans the full width and
        // takes the height of its own layout.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.view_num_keyboard, this, false)
                , new FrameLayout.LayoutParams(-1, -2));
        // The context must be an Activity, because its window is set to keep the system keyboard
        // hidden and to leave the layout unresized. Binding is skipped in the layout editor, so
        // the bound fields stay null there.
        if (!isInEditMode()) {
            ((Activity) context).getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            // Passing this as both target and source makes the binding look up the key ids inside
            // the inflated keypad.
            ButterKnife.bind(this, this);
        }
    }

    /**
     * Only the confirm key reads this, and only in INTEGER_CONFIRM mode; it may stay null.
     */
    private OnClickListener clickListener;

    public void setKeyboardListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    @OnClick(R.id.num_keyboard_0)
    void numKeyboard0(View v) {
        insertText("0", getEditText());
    }

    @OnClick(R.id.num_keyboard_1)
    void numKeyboard1(View v) {
        insertText("1", getEditText());
    }

    @OnClick(R.id.num_keyboard_2)
    void numKeyboard2(View v) {
        insertText("2", getEditText());
    }

    @OnClick(R.id.num_keyboard_3)
    void numKeyboard3(View v) {
        insertText("3", getEditText());
    }

    @OnClick(R.id.num_keyboard_4)
    void numKeyboard4(View v) {
        insertText("4", getEditText());
    }

    @OnClick(R.id.num_keyboard_5)
    void numKeyboard5(View v) {
        insertText("5", getEditText());
    }

    @OnClick(R.id.num_keyboard_6)
    void numKeyboard6(View v) {
        insertText("6", getEditText());
    }

    @OnClick(R.id.num_keyboard_7)
    void numKeyboard7(View v) {
        insertText("7", getEditText());
    }

    @OnClick(R.id.num_keyboard_8)
    void numKeyboard8(View v) {
        insertText("8", getEditText());
    }

    @OnClick(R.id.num_keyboard_9)
    void numKeyboard9(View v) {
        insertText("9", getEditText());
    }

    /**
     * The dot and clear keys share inputDot. For a given Type only one of them is visible, and
     * inputDot picks the action from the Type, not from the view that was tapped.
     */
    @OnClick(R.id.num_keyboard_dot)
    void numKeyboardDot(View v) {
        inputDot(v);
    }

    @OnClick(R.id.num_keyboard_clear)
    void numKeyboardClear(View v) {
        inputDot(v);
    }

    /**
     * Delete and confirm share onDelOrConfirm in the same way and are likewise told apart only by
     * the Type.
     */
    @OnClick(R.id.num_keyboard_del)
    void numKeyboardDel(View v) {
        onDelOrConfirm(v);
    }

    @OnClick(R.id.num_keyboard_confirm)
    void numKeyboardConfirm(View v) {
        onDelOrConfirm(v);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


    /**
     * Swaps which key of each pair is shown: NORMAL shows dot and delete, and INTEGER_CONFIRM
     * shows clear and confirm. It relies on the fields filled by the binding in the constructor.
     */
    public void setType(Type type) {
        this.type = type;
        switch (type) {
            case NORMAL:
                numKeyboardDot.setVisibility(View.VISIBLE);
                numKeyboardClear.setVisibility(View.GONE);
                numKeyboardDel.setVisibility(View.VISIBLE);
                numKeyboardConfirm.setVisibility(View.GONE);
                break;
            case INTEGER_CONFIRM:
                numKeyboardDot.setVisibility(View.GONE);
                numKeyboardClear.setVisibility(View.VISIBLE);
                numKeyboardDel.setVisibility(View.GONE);
                numKeyboardConfirm.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void inputDot(View v) {
        switch (type) {
            case NORMAL:
                insertText(".", getEditText());
                break;
            case INTEGER_CONFIRM:
                clearText(getEditText());
                break;
        }
    }

    private void onDelOrConfirm(View v) {
        switch (type) {
            case NORMAL:
                deleteChar(getEditText());
                break;
            case INTEGER_CONFIRM:
                // The pressed view is passed on, so the listener receives the confirm key itself.
                if (clickListener != null)
                    clickListener.onClick(v);
                break;
        }
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Calling this again points every key at the new field; the field used before keeps the
     * soft-input setting it was given.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
        disableSoftInput(this.editText);
    }

    /**
     * 禁止EditText弹出软件盘，光标依然正常显示。
     */
    private void disableSoftInput(EditText mEditText) {
        // Each method is looked up in its own try block, so if one name does not exist on the
        // running platform the other is still tried. Failures are only logged.
        Class<EditText> cls = EditText.class;
        try {
            java.lang.reflect.Method setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(mEditText, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            java.lang.reflect.Method setSoftInputShownOnFocus = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
            setSoftInputShownOnFocus.setAccessible(true);
            setSoftInputShownOnFocus.invoke(mEditText, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void insertText(String text, EditText editText) {
        if (TextUtils.isEmpty(text) || editText == null)
            return;
        // The text is inserted at the selection start, so typing happens at the cursor position
        // and not at the end.
        int start = editText.getSelectionStart();
        Editable editable = editText.getText();
        String str = editable.toString();
        // When a dot is present, len is the number of characters after it, and another dot is
        // always refused. A digit goes in when the cursor is at or before the dot, or when there
        // are fewer than two decimals. For "12.34": index is 2 and len is 2, so a digit at cursor
        // 5 is dropped, while a digit at cursor 0 gives "012.34".
        if (editText.getText().toString().contains(".")) {
            int index = str.indexOf(".");
            int indexLast = str.length() - 1;
            int len = indexLast - index;
            if (!".".equals(text) && (start <= index || len < 2)) {
                editable.insert(start, text);
            }
        } else {
            // Without a dot, len is one less than the number of characters after the cursor, so a
            // dot is placed only if it leaves at most two decimals. In "1234", cursor 2 gives len
            // 1 and the result "12.34"; cursor 1 gives len 2 and nothing changes. On an empty
            // field len is -1, so "." is inserted.
            if (".".equals(text)) {
                int indexLast = str.length() - 1;
                int len = indexLast - start;
                if (len < 2)
                    editable.insert(start, text);
            } else {
                editable.insert(start, text);
            }
        }
    }

    private void deleteChar(EditText editText) {
        // Removes the one character just before the cursor and does nothing at position 0; it
        // expects setEditText to have been called.
        int start = editText.getSelectionStart();
        Editable editable = editText.getText();
        if (start - 1 >= 0)
            editable.delete(start - 1, start);
    }

    private void clearText(EditText editText) {
        Editable editable = editText.getText();
        // Empties the whole field whatever the cursor or selection is.
        editable.clear();
    }
}
