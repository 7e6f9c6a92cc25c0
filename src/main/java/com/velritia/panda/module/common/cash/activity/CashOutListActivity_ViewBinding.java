/*
 * Binds CashOutListActivity's count text, refresh layout and list view by id when
 * ButterKnife.bind(this) runs; there are no click bindings. unbind nulls the three fields and
 * throws if called again after the target has been cleared.
 */
package com.velritia.panda.module.common.cash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.selvania.slistview.SListView;

public class CashOutListActivity_ViewBinding implements Unbinder {
    private CashOutListActivity target;

    @UiThread
    public CashOutListActivity_ViewBinding(CashOutListActivity activity) {
        // The decor view lets the lookups reach content added by setContentView, which must run
        // before binding.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CashOutListActivity_ViewBinding(CashOutListActivity target, View source) {
        this.target = target;

        target.mTVCount = Utils.findRequiredViewAsType(source, R.id.col_count, "field 'mTVCount'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.col_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.col_list, "field 'mListView'", SListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashOutListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVCount = null;
        target.mRefreshLayout = null;
        target.mListView = null;
    }
}
