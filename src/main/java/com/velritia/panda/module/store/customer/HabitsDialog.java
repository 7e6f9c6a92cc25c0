/*
 * Shows the habits layout as a dialog on top of LoadingDialog and closes it when the habit_known
 * view is clicked.
 */
package com.velritia.panda.module.store.customer;

import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.panda.R;
import ui.dialog.LoadingDialog;

public class HabitsDialog extends LoadingDialog {

    public HabitsDialog(Context context) {
        super(context);
    }

    @OnClick(R.id.habit_known)
    void known() {
        cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_habits);
        // Binding runs after setContentView because the click target only exists once the layout
        // is set.
        ButterKnife.bind(this);
    }

}
