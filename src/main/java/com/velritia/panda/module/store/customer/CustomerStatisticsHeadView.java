/*
 * Inflates the customer-statistics header layout and binds its title, count, percent text and
 * ChartProgressView so a caller can fill them through the getters and place getRootView() in a
 * list or container.
 */
package com.velritia.panda.module.store.customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.widget.view.ChartProgressView;

public class CustomerStatisticsHeadView {

    @BindView(R.id.cs_title)
    TextView tvTitle;
    @BindView(R.id.cs_count)
    TextView tvCount;
    @BindView(R.id.cs_pb) ChartProgressView cpvPercent;
    @BindView(R.id.cs_percent) TextView tvPercent;

    View rootView;


    public ChartProgressView getCpvPercent() {
        return cpvPercent;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvCount() {
        return tvCount;
    }

    public TextView getTvPercent() {
        return tvPercent;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the root's XML layout params are not applied until the view
     * is attached elsewhere. Binding must follow inflation because the fields are looked up inside
     * rootView.
     */
    public CustomerStatisticsHeadView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.head_customer_statistics, null);
        ButterKnife.bind(this, rootView);
    }
}
