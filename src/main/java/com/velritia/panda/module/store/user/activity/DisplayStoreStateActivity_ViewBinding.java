/*
 * Wires DisplayStoreStateActivity's view fields and the contact row's click handler to the
 * activity, and undoes both on unbind. Views are looked up in the given source view, or in the
 * activity window's decor view for the one-argument constructor.
 */
package com.velritia.panda.module.store.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class DisplayStoreStateActivity_ViewBinding implements Unbinder {

    private DisplayStoreStateActivity target;

    /**
     * Held so that unbind can detach the click listener from the contact row.
     */
    private View contactView;

    @UiThread
    public DisplayStoreStateActivity_ViewBinding(DisplayStoreStateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DisplayStoreStateActivity_ViewBinding(final DisplayStoreStateActivity target, View source) {
        this.target = target;

        target.mImageView = Utils.findRequiredViewAsType(source, R.id.img_store_state, "field 'mImageView'", ImageView.class);
        target.mTxtStoreDes = Utils.findRequiredViewAsType(source, R.id.txt_store_des, "field 'mTxtStoreDes'", TextView.class);

        View view;
        // The contact row is looked up once and serves both the mLLContact field and the
        // onContactClick handler.
        view = Utils.findRequiredView(source, R.id.ll_contact, "field 'mLLContact' and method 'onContactClick'");
        target.mLLContact = Utils.castView(view, R.id.ll_contact, "field 'mLLContact'", LinearLayout.class);
        contactView = view;
        // DebouncingOnClickListener drops clicks that follow too closely, so a quick double tap
        // sends one contact request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContactClick();
            }
        });

        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DisplayStoreStateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind throw above.
        this.target = null;

        target.mImageView = null;
        target.mTxtStoreDes = null;
        target.mLLContact = null;
        target.mSwipeRefresh = null;

        // The listener is removed before the reference is dropped, so the row no longer calls into
        // the released activity.
        contactView.setOnClickListener(null);
        contactView = null;
    }
}
