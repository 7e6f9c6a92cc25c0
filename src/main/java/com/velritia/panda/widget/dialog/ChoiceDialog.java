/*
 * Confirm/cancel dialog that can carry one text field. The setters store button labels and
 * listeners in fields, and onCreate turns them into the two buttons, so they take effect only if
 * called before the dialog is first shown. The text field is created on demand by the input
 * setters and installed as the dialog's view. If none of them is called, the dialog has no field
 * and getInputText returns an empty string.
 */
package com.velritia.panda.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认/取消对话框，可带一个输入框
 */
public class ChoiceDialog extends AlertDialog {
    private String confirmText = "确定";
    private String cancelText = "取消";
    private View.OnClickListener confirmListener;
    private View.OnClickListener negativeListener;
    private EditText input;
    /**
     * Holds every filter added so far. Each addition reinstalls the whole list, so filters pile up
     * rather than replace one another; calling setMaxLength twice leaves both length filters
     * active.
     */
    private final List<InputFilter> inputFilters = new ArrayList<>();

    public ChoiceDialog(Context context) {
        super(context);
    }

    public void setConfirmText(String text) {
        confirmText = text;
    }

    public void setCancelText(String text) {
        cancelText = text;
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    public void setOnNegativeClick(View.OnClickListener listener) {
        negativeListener = listener;
    }

    public void setInputType(int inputType) {
        getInput().setInputType(inputType);
    }

    public void setMaxLength(int maxLength) {
        addInputFilter(new InputFilter.LengthFilter(maxLength));
    }

    public void setInputFilter(InputFilter filter) {
        addInputFilter(filter);
    }

    public String getInputText() {
        return input == null ? "" : input.getText().toString();
    }

    private void addInputFilter(InputFilter filter) {
        inputFilters.add(filter);
        getInput().setFilters(inputFilters.toArray(new InputFilter[inputFilters.size()]));
    }

    /**
     * Creates the field on first use and sets it as the dialog's content view; later calls return
     * the same instance.
     */
    private EditText getInput() {
        if (input == null) {
            input = new EditText(getContext());
            setView(input);
        }
        return input;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Buttons are set here, not in the constructor, so labels and listeners set after
        // construction are used. They must be set before super.onCreate builds the button views.
        setButton(BUTTON_POSITIVE, confirmText, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (confirmListener != null) {
                    // getButton(which) hands the tapped Button to the listener as its View.
                    // AlertDialog closes itself after the tap whether or not a listener is set.
                    confirmListener.onClick(getButton(which));
                }
            }
        });
        setButton(BUTTON_NEGATIVE, cancelText, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (negativeListener != null) {
                    negativeListener.onClick(getButton(which));
                }
            }
        });
        super.onCreate(savedInstanceState);
    }
}
