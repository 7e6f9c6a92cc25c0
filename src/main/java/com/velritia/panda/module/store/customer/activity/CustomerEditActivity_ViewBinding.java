/*
 * Binds CustomerEditActivity's view fields and click methods to its layout, and undoes that
 * binding. The constructor looks up each view by id and assigns the activity fields. It wires
 * debounced clicks on ce_avatar to changeAvatar and on ce_save to exSave, keeping both views so
 * unbind can remove their listeners. unbind nulls the target, all nine fields and both listeners,
 * and throws IllegalStateException if called twice.
 */
package com.velritia.panda.module.store.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CustomerEditActivity_ViewBinding implements Unbinder {
    private CustomerEditActivity target;
    private View avatarView;
    private View saveView;

    @UiThread
    public CustomerEditActivity_ViewBinding(CustomerEditActivity target) {
        // Searches the whole activity window by using its decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerEditActivity_ViewBinding(final CustomerEditActivity target, View source) {
        this.target = target;

        // ce_avatar is both the avatar field and the click target, so it is looked up once and
        // then cast to ImageView.
        View view = Utils.findRequiredView(source, R.id.ce_avatar, "field 'mIVAvatar' and method 'changeAvatar'");
        target.mIVAvatar = Utils.castView(view, R.id.ce_avatar, "field 'mIVAvatar'", ImageView.class);
        avatarView = view;
        // The debounced listener drops a quick second tap, so a double tap does not open the image
        // picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeAvatar();
            }
        });
        target.mTVName = Utils.findRequiredViewAsType(source, R.id.ce_name, "field 'mTVName'", TextView.class);
        target.mTVNick = Utils.findRequiredViewAsType(source, R.id.ce_nick, "field 'mTVNick'", TextView.class);
        // ce_name2 is the editable real-name field, separate from the ce_name title text.
        target.mETName = Utils.findRequiredViewAsType(source, R.id.ce_name2, "field 'mETName'", EditText.class);
        target.mETPhone = Utils.findRequiredViewAsType(source, R.id.ce_phone, "field 'mETPhone'", EditText.class);
        target.mRGGender = Utils.findRequiredViewAsType(source, R.id.ce_gender, "field 'mRGGender'", RadioGroup.class);
        target.mRBFemale = Utils.findRequiredViewAsType(source, R.id.ce_female, "field 'mRBFemale'", RadioButton.class);
        target.mRBMale = Utils.findRequiredViewAsType(source, R.id.ce_male, "field 'mRBMale'", RadioButton.class);
        target.mETRemark = Utils.findRequiredViewAsType(source, R.id.ce_remark, "field 'mETRemark'", EditText.class);
        // ce_save has no field. Its view is kept only so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.ce_save, "method 'exSave'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // A debounced tap runs exSave once, so one quick double tap does not send two
                // saves.
                target.exSave();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CustomerEditActivity target = this.target;
        // A second unbind fails here instead of touching the already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared first, so any later unbind call reaches the guard.
        this.target = null;

        target.mIVAvatar = null;
        target.mTVName = null;
        target.mTVNick = null;
        target.mETName = null;
        target.mETPhone = null;
        target.mRGGender = null;
        target.mRBFemale = null;
        target.mRBMale = null;
        target.mETRemark = null;

        // Removing the listeners stops taps from reaching the activity after unbinding.
        avatarView.setOnClickListener(null);
        avatarView = null;

        saveView.setOnClickListener(null);
        saveView = null;
    }
}
