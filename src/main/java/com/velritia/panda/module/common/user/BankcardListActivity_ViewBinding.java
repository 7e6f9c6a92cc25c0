/*
 * Binds BankcardListActivity's refresh layout and list, routing list item clicks to onItemClick.
 * unbind clears both fields and the listener, and may run only once.
 */
package com.velritia.panda.module.common.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class BankcardListActivity_ViewBinding implements Unbinder {
    private BankcardListActivity target;

    private View listView;

    @UiThread
    public BankcardListActivity_ViewBinding(BankcardListActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankcardListActivity_ViewBinding(final BankcardListActivity target, View source) {
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bl_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        // Looked up untyped and kept in listView so unbind can remove the item listener.
        view = Utils.findRequiredView(source, R.id.bl_list, "field 'mListView' and method 'onItemClick'");
        target.mListView = Utils.castView(view, R.id.bl_list, "field 'mListView'", ListView.class);
        listView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onItemClick(parent, itemView, position, id);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BankcardListActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mListView = null;

        ((AdapterView<?>) listView).setOnItemClickListener(null);
        listView = null;
    }
}
