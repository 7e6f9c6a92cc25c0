/*
 * Connects CustomerDetailActivity's ButterKnife-annotated fields and click methods to the views in
 * its layout, and releases them again. The constructor looks up each view by id, assigns it to the
 * activity field and attaches debounced listeners that call exCall, exShop and exHabit. It keeps
 * those three clickable views so unbind can detach their listeners. unbind clears the target,
 * every bound field and every listener, and throws IllegalStateException when called a second
 * time.
 */
package com.velritia.panda.module.store.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
    private CustomerDetailActivity target;

    private View callView;
    private View shopView;
    private View habitView;

    @UiThread
    public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent. The description string names the field or
        // method in that error.
        target.mVBody = Utils.findRequiredView(source, R.id.cd_body, "field 'mVBody'");
        target.mIVAvatar = Utils.findRequiredViewAsType(source, R.id.cd_avatar, "field 'mIVAvatar'", ImageView.class);
        target.mTVName = Utils.findRequiredViewAsType(source, R.id.cd_name, "field 'mTVName'", TextView.class);
        target.mTVNick = Utils.findRequiredViewAsType(source, R.id.cd_nick, "field 'mTVNick'", TextView.class);
        target.mTVPhone = Utils.findRequiredViewAsType(source, R.id.cd_phone, "field 'mTVPhone'", TextView.class);
        target.mTVShop = Utils.findRequiredViewAsType(source, R.id.cd_shop, "field 'mTVShop'", TextView.class);
        target.mTVRemark = Utils.findRequiredViewAsType(source, R.id.cd_remark, "field 'mTVRemark'", TextView.class);
        // cd_call is both a field and a click target, so it is looked up once, cast to ImageView
        // and kept for unbind.
        View view = Utils.findRequiredView(source, R.id.cd_call, "field 'mIVCall' and method 'exCall'");
        target.mIVCall = Utils.castView(view, R.id.cd_call, "field 'mIVCall'", ImageView.class);
        callView = view;
        // DebouncingOnClickListener ignores a click that comes too soon after another, so a double
        // tap does not run exCall twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exCall();
            }
        });
        // cd_shop_lyt and cd_habit have no fields. Only their views are kept, so their listeners
        // can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.cd_shop_lyt, "method 'exShop'");
        shopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exShop();
            }
        });

        view = Utils.findRequiredView(source, R.id.cd_habit, "method 'exHabit'");
        habitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exHabit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CustomerDetailActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields, so any later call hits the guard above.
        this.target = null;

        target.mVBody = null;
        target.mIVAvatar = null;
        target.mTVName = null;
        target.mTVNick = null;
        target.mTVPhone = null;
        target.mTVShop = null;
        target.mTVRemark = null;
        target.mIVCall = null;

        // Removing the listeners stops clicks from reaching the activity after unbinding.
        callView.setOnClickListener(null);
        callView = null;

        shopView.setOnClickListener(null);
        shopView = null;

        habitView.setOnClickListener(null);
        habitView = null;
    }
}
