/*
 * Wires the title row's trash icon and complete label into a UsedMoneyAdapter.TitleHolder when the
 * constructor runs, and releases both on unbind. Unbind works only once per binding.
 */
package com.velritia.panda.module.common.cash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class UsedMoneyAdapter$TitleHolder_ViewBinding implements Unbinder {
    private UsedMoneyAdapter.TitleHolder target;

    @UiThread
    public UsedMoneyAdapter$TitleHolder_ViewBinding(UsedMoneyAdapter.TitleHolder target, View source) {
        this.target = target;
        target.trash = Utils.findRequiredViewAsType(source, R.id.uat_trash, "field 'trash'", ImageView.class);
        target.complete = Utils.findRequiredViewAsType(source, R.id.uat_complete, "field 'complete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UsedMoneyAdapter.TitleHolder target = this.target;
        // A second unbind call throws, because the first call already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.trash = null;
        target.complete = null;
    }
}
