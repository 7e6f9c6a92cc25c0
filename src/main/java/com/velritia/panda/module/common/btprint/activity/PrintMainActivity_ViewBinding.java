/*
 * Binds the vertical view pager of PrintMainActivity into its mVVP field and clears the field
 * again on unbind.
 */
package com.velritia.panda.module.common.btprint.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class PrintMainActivity_ViewBinding implements Unbinder {
    private PrintMainActivity target;

    @UiThread
    public PrintMainActivity_ViewBinding(PrintMainActivity target) {
        // When only the activity is given, the window's decor view is used as the root for the
        // view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrintMainActivity_ViewBinding(PrintMainActivity target, View source) {
        this.target = target;

        target.mVVP = Utils.findRequiredViewAsType(source, R.id.bm_vvp, "field 'mVVP'", VerticalViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintMainActivity target = this.target;
        // The target is nulled right after this check, so any second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVVP = null;
    }
}
