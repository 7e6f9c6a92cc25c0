/*
 * Binds BgProcessOptimizeActivity's listView field to the R.id.listview view and clears it again
 * on unbind. The one-argument constructor looks the view up in the activity window's decor view.
 */
package com.velritia.panda.module.store.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class BgProcessOptimizeActivity_ViewBinding implements Unbinder {

    private BgProcessOptimizeActivity target;

    @UiThread
    public BgProcessOptimizeActivity_ViewBinding(BgProcessOptimizeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BgProcessOptimizeActivity_ViewBinding(BgProcessOptimizeActivity target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BgProcessOptimizeActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once; the field is nulled only after target is cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.listView = null;
    }
}
