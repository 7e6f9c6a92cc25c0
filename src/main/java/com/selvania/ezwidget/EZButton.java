/*
 * Button that enables itself only while every bound EZEditText's whole text matches its regex.
 * Each field's current validity is stored as a tag on that field, keyed by this button's id. The
 * button keeps counts of bound fields and valid fields and compares them after every check. Text
 * watchers are kept by field id so unbindRule can remove the right one.
 */
package com.selvania.ezwidget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EZButton extends AppCompatButton {
    private SparseArray<TextWatcher> textWatchers;
    private int fieldCount;
    private int validCount;

    public EZButton(Context context) {
        super(context);
        init();
    }

    public EZButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EZButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        textWatchers=new SparseArray<>();
        fieldCount =0;
        validCount =0;
    }

    public void bindRule(final EZEditText editText, final String regex) {
        // The field starts out invalid, and the immediate validate below counts it if its current
        // text already matches.
        fieldCount++;
        editText.setTag(getId(),false);
        TextWatcher textWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validate(editText,regex);
            }
        };
        textWatchers.put(editText.getId(),textWatcher);
        editText.addTextChangedListener(textWatcher);
        validate(editText,regex);
    }

    /**
     * Uses the tag last set by validate to undo the field's share of validCount. It does not call
     * setEnabled, so the enabled state stays as it was until the next check.
     */
    public  void unbindRule(EZEditText editText){
        if((boolean)editText.getTag(getId())){
            validCount--;
        }
        fieldCount--;
        editText.removeTextChangedListener(textWatchers.get(editText.getId()));
    }

    private void validate(EZEditText editText, String regex){
        Pattern pattern= Pattern.compile(regex);
        Matcher matcher=pattern.matcher(editText.getText().toString());
        // matches() needs the whole text to match, not just a part of it.
        if(matcher.matches()){//匹配成功
            // The count changes only when the field's state flips, so repeated edits never count a
            // field twice.
            if(!(boolean)editText.getTag(getId())){
                editText.setTag(getId(),true);
                validCount++;
            }
        }else{
            if((boolean)editText.getTag(getId())){
                editText.setTag(getId(),false);
                validCount--;
            }
        }
        // With two bound fields and one valid, 1 != 2 keeps the button disabled.
        if(validCount==fieldCount){
            setEnabled(true);
        }else {
            setEnabled(false);
        }
    }
}
