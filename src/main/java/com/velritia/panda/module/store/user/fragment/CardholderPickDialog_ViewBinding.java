/*
 * Connects CardholderPickDialog to its layout. Each bound field is looked up in the source view,
 * and the admin and staff entry views get click listeners that call pickAdmin and pickStaff. Those
 * two views are also kept in adminView and staffView, so unbind can detach their listeners after
 * it clears the dialog's fields.
 */
package com.velritia.panda.module.store.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CardholderPickDialog_ViewBinding implements Unbinder {
    private CardholderPickDialog target;

    /**
     * Held only so that unbind can remove the click listener.
     */
    private View adminView;
    private View staffView;

    @UiThread
    public CardholderPickDialog_ViewBinding(final CardholderPickDialog target, View source) {
        this.target = target;

        View view;
        // Fails immediately if cp_admin is absent; the message names both the field and the click
        // method that depend on it.
        view = Utils.findRequiredView(source, R.id.cp_admin, "field 'mVAdmin' and method 'pickAdmin'");
        target.mVAdmin = view;
        adminView = view;
        // The debouncing listener ignores repeat clicks until it re-enables itself on the next
        // main-loop pass, so a quick double tap reaches pickAdmin once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pickAdmin();
            }
        });
        target.mIVAdminAvatar = Utils.findRequiredViewAsType(source, R.id.cp_admin_avatar, "field 'mIVAdminAvatar'",
            ImageView.class);
        target.mTVAdminName = Utils.findRequiredViewAsType(source, R.id.cp_admin_name, "field 'mTVAdminName'",
            TextView.class);
        target.mTVAdminId = Utils.findRequiredViewAsType(source, R.id.cp_admin_id, "field 'mTVAdminId'",
            TextView.class);
        view = Utils.findRequiredView(source, R.id.cp_staff, "field 'mVStaff' and method 'pickStaff'");
        target.mVStaff = view;
        staffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pickStaff();
            }
        });
        target.mIVStaffAvatar = Utils.findRequiredViewAsType(source, R.id.cp_staff_avatar, "field 'mIVStaffAvatar'",
            ImageView.class);
        target.mTVStaffName = Utils.findRequiredViewAsType(source, R.id.cp_staff_name, "field 'mTVStaffName'",
            TextView.class);
        target.mTVStaffId = Utils.findRequiredViewAsType(source, R.id.cp_staff_id, "field 'mTVStaffId'",
            TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardholderPickDialog target = this.target;
        // Unbinding twice throws, because target is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVAdmin = null;
        target.mIVAdminAvatar = null;
        target.mTVAdminName = null;
        target.mTVAdminId = null;
        target.mVStaff = null;
        target.mIVStaffAvatar = null;
        target.mTVStaffName = null;
        target.mTVStaffId = null;

        // Removing the listeners keeps taps from reaching the dialog after its fields have been
        // set to null.
        adminView.setOnClickListener(null);
        adminView = null;
        staffView.setOnClickListener(null);
        staffView = null;
    }
}
