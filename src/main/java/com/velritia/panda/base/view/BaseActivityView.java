/*
 * Holds a BaseActivity and a root view that inflateLayout builds from a layout id and binds with
 * ButterKnife; getRootView returns null and findView throws until it runs.
 */
package com.velritia.panda.base.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.velritia.panda.base.activity.BaseActivity;

public class BaseActivityView {

    private View rootView;
    private BaseActivity activity;

    public BaseActivityView(BaseActivity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public View getRootView() {
        return rootView;
    }

    protected void inflateLayout(int layoutResID) {
        // With a null parent, layout attributes on the layout's root tag are not applied.
        rootView = LayoutInflater.from(activity).inflate(layoutResID, null);
        ButterKnife.bind(this, rootView);
    }

    protected View findView(int id) {
        return rootView.findViewById(id);
    }

    protected int getResValue(int resId) {
        return activity.getColorValue(resId);
    }
}
