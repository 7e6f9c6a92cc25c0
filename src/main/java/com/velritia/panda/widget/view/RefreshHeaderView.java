/*
 * Header for SmartRefreshLayout that shows only a progress bar. The layout calls onStartAnimator
 * when a refresh begins, which shows the bar, and onFinish when it ends, which hides it again. The
 * header moves with the pulled content, reports no horizontal drag support, and does nothing on
 * the color, drag and state callbacks. Every constructor chains to the three-argument one, so
 * initView runs once whichever is used.
 */
package com.velritia.panda.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.velritia.panda.R;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class RefreshHeaderView extends FrameLayout implements RefreshHeader {
    private MaterialProgressBar progressBar;
    public RefreshHeaderView(@NonNull Context context) {
        this(context,null);
    }

    public RefreshHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RefreshHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public @NonNull
    View getView() {
        // The layout uses this object itself as the header view.
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // With Translate, the header moves along with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPrimaryColors(int ... colors){}

    @Override
    public void onHorizontalDrag(float percent, int offset, int height){}

    @Override
    public int onFinish(RefreshLayout layout, boolean isSuccess) {
        // The bar is made INVISIBLE, not GONE, so the header keeps its measured size.
        progressBar.setVisibility(View.INVISIBLE);
        // Returning 0 asks the layout for no extra delay before it closes the header.
        return 0;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight){}

    @Override
    public void onReleased(RefreshLayout layout, int height, int extendHeight){}

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight){}

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState){}

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    private void initView(Context context) {
        // It is inflated with a null root, so layout attributes on the inflated root are not
        // applied; addView then gives it FrameLayout's default parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.fragmentlayout_headerview, null);
        addView(view);
        progressBar = (MaterialProgressBar) view.findViewById(R.id.progressbar);
        // The track behind the progress is drawn and tinted light grey.
        progressBar.setShowProgressBackground(true);
        progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(Color.rgb(233, 233, 233)));
    }
}
