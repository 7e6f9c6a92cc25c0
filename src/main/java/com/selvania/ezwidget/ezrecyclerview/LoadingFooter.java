/*
 * Inflates the loading_footer layout and gives it match-parent width and wrap-content height as
 * RecyclerView layout params, since inflating with a null root leaves it without them. The adapter
 * uses this view as its load-more slot.
 */
package com.selvania.ezwidget.ezrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.selvania.ezwidget.R;

class LoadingFooter {
    private Context context;
    private View view;

    LoadingFooter(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.loading_footer, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    }

    public View getView() {
        return view;
    }
}
