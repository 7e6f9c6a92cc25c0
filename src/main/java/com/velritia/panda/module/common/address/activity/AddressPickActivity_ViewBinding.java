/*
 * Connects AddressPickActivity's view fields to the views in its layout by id and sends taps on
 * the save button to save(); unbind reverses all of this. The single-argument constructor searches
 * the activity's whole decor view.
 */
package com.velritia.panda.module.common.address.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class AddressPickActivity_ViewBinding implements Unbinder {
    private AddressPickActivity target;

    private View saveView;

    @UiThread
    public AddressPickActivity_ViewBinding(AddressPickActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressPickActivity_ViewBinding(final AddressPickActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout and names the field in
        // its message. A layout change therefore fails at bind time rather than later with a null
        // view.
        target.mVProvince = Utils.findRequiredView(source, R.id.ap_province_lyt, "field 'mVProvince'");
        target.mVCity = Utils.findRequiredView(source, R.id.ap_city_lyt, "field 'mVCity'");
        target.mVDistrict = Utils.findRequiredView(source, R.id.ap_district_lyt, "field 'mVDistrict'");
        target.mVDetail = Utils.findRequiredView(source, R.id.ap_detail_p, "field 'mVDetail'");
        target.mTVProvince = Utils.findRequiredViewAsType(source, R.id.ap_province, "field 'mTVProvince'", TextView.class);
        target.mTVCity = Utils.findRequiredViewAsType(source, R.id.ap_city, "field 'mTVCity'", TextView.class);
        target.mTVDistrict = Utils.findRequiredViewAsType(source, R.id.ap_district, "field 'mTVDistrict'", TextView.class);
        target.mETDetail = Utils.findRequiredViewAsType(source, R.id.ap_detail, "field 'mETDetail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ap_save, "method 'save'");
        saveView = view;
        // The debouncing listener drops repeated taps that come in quick succession, so a double
        // tap calls save() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressPickActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVProvince = null;
        target.mVCity = null;
        target.mVDistrict = null;
        target.mVDetail = null;
        target.mTVProvince = null;
        target.mTVCity = null;
        target.mTVDistrict = null;
        target.mETDetail = null;

        // The button reference is kept only so its listener can be removed here, after which the
        // listener no longer refers to the activity.
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
