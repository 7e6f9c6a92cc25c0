/*
 * Assigns each of CustomerHabitsActivity's view fields from its layout by id, and unbind sets them
 * all back to null. No click listeners are attached, so unbinding only clears the fields and
 * releases the target.
 */
package com.velritia.panda.module.store.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.selvania.schartview.PieChartView;

public class CustomerHabitsActivity_ViewBinding implements Unbinder {
    /**
     * This is cleared in unbind, which lets a repeated unbind be detected.
     */
    private CustomerHabitsActivity target;

    @UiThread
    public CustomerHabitsActivity_ViewBinding(CustomerHabitsActivity target) {
        // Searches from the window's decor view, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerHabitsActivity_ViewBinding(CustomerHabitsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. The string names
        // the field in that error.
        target.mTVName = Utils.findRequiredViewAsType(source, R.id.ch_name, "field 'mTVName'", TextView.class);
        target.mTVName2 = Utils.findRequiredViewAsType(source, R.id.ch_name2, "field 'mTVName2'", TextView.class);
        target.mIVAvatar = Utils.findRequiredViewAsType(source, R.id.ch_avatar, "field 'mIVAvatar'", ImageView.class);
        target.mPCVPercent = Utils.findRequiredViewAsType(source, R.id.ch_pie, "field 'mPCVPercent'", PieChartView.class);
        target.mTVShop = Utils.findRequiredViewAsType(source, R.id.ch_shop, "field 'mTVShop'", TextView.class);
        target.mTVAll = Utils.findRequiredViewAsType(source, R.id.ch_all, "field 'mTVAll'", TextView.class);
        target.mTVShop1 = Utils.findRequiredViewAsType(source, R.id.ch_shop1, "field 'mTVShop1'", TextView.class);
        target.mTVAll1 = Utils.findRequiredViewAsType(source, R.id.ch_all1, "field 'mTVAll1'", TextView.class);
        target.mIVShopLine = Utils.findRequiredViewAsType(source, R.id.ch_shop_line, "field 'mIVShopLine'", ImageView.class);
        target.mIVAllLine = Utils.findRequiredViewAsType(source, R.id.ch_all_line, "field 'mIVAllLine'", ImageView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.ch_layout, "field 'mLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerHabitsActivity target = this.target;
        // A second call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbinding.
        target.mTVName = null;
        target.mTVName2 = null;
        target.mIVAvatar = null;
        target.mPCVPercent = null;
        target.mTVShop = null;
        target.mTVAll = null;
        target.mTVShop1 = null;
        target.mTVAll1 = null;
        target.mIVShopLine = null;
        target.mIVAllLine = null;
        target.mLayout = null;
    }
}
