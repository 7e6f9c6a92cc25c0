/*
 * Wires CustomerGuideActivity's fields to the views in its layout and forwards taps on the start
 * layout to start(). unbind reverses this and may be called only once.
 */
package com.velritia.panda.module.store.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CustomerGuideActivity_ViewBinding implements Unbinder {
    /**
     * This is set to null in unbind, and a second unbind call fails because of that.
     */
    private CustomerGuideActivity target;

    /**
     * Kept only so that unbind can remove its click listener.
     */
    private View startLayoutView;

    @UiThread
    public CustomerGuideActivity_ViewBinding(CustomerGuideActivity target) {
        // Uses the window's decor view as the root to search, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerGuideActivity_ViewBinding(final CustomerGuideActivity target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.cg_vp, "field 'mViewPager'", ViewPager.class);
        // A single view serves both as the mVStart field and as the click target for start().
        view = Utils.findRequiredView(source, R.id.cg_start_lyt, "field 'mVStart' and method 'start'");
        target.mVStart = view;
        startLayoutView = view;
        // The debouncing listener ignores a second tap that comes too quickly, so start() is not
        // called twice from one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.start();
            }
        });
        target.mTVStart = Utils.findRequiredViewAsType(source, R.id.cg_start, "field 'mTVStart'", TextView.class);
        target.mTVStatus = Utils.findRequiredViewAsType(source, R.id.cg_status, "field 'mTVStatus'", TextView.class);
        target.mTVTime = Utils.findRequiredViewAsType(source, R.id.cg_time, "field 'mTVTime'", TextView.class);
        target.mTVPrice = Utils.findRequiredViewAsType(source, R.id.cg_price, "field 'mTVPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerGuideActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mVStart = null;
        target.mTVStart = null;
        target.mTVStatus = null;
        target.mTVTime = null;
        target.mTVPrice = null;

        // The listener holds the activity, so it is removed here along with the field references.
        startLayoutView.setOnClickListener(null);
        startLayoutView = null;
    }
}
