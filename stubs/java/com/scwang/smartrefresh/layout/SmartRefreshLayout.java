// 替代 SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout)：下拉刷新、上拉加载更多的容器
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * 内容到顶时下拉、到底时上拉，松手超过阈值即回调监听器；刷新头为实现 RefreshHeader 的子 View
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout, RefreshKernel {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int triggerDistance;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    private RefreshState state = RefreshState.None;
    private RefreshHeader header;
    private View content;
    private float downY;
    private float offset;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
                header.onInitialized(this, triggerDistance, triggerDistance * 2);
            } else if (content == null) {
                content = child;
            }
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
        enableLoadMore = true;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        enableLoadMore = true;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadMore = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enable) {
        return setEnableLoadmore(enable);
    }

    /**
     * 自动刷新：稍后回调 onRefresh
     */
    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None) {
            return false;
        }
        setState(RefreshState.Refreshing);
        handler.post(this::notifyRefresh);
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing && header != null) {
            // The delay that onFinish returns is ignored, and the state drops to None at once. The
            // library waits that many milliseconds so the header can play its finish animation
            // before closing.
            header.onFinish(this, true);
        }
        setState(RefreshState.None);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        setState(RefreshState.None);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadmore();
    }

    @NonNull
    @Override
    public RefreshLayout getRefreshLayout() {
        return this;
    }

    private void notifyRefresh() {
        if (state != RefreshState.Refreshing) {
            return;
        }
        if (header != null) {
            header.onStartAnimator(this, triggerDistance, triggerDistance * 2);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /**
     * Load more has no footer here, so nothing is drawn or told of the state. The library drives a
     * RefreshFooter through these states.
     */
    private void notifyLoadMore() {
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        } else if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        if (header != null && old != newState) {
            header.onStateChanged(this, old, newState);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || state != RefreshState.None) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                dragging = (dy > touchSlop && !content.canScrollVertically(-1))
                        || (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1));
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null || state != RefreshState.None) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = (ev.getY() - downY) / 2;
                if (offset < 0 && !enableLoadMore) {
                    offset = 0;
                }
                content.setTranslationY(offset);
                if (header != null && offset > 0) {
                    header.onMoving(true, offset / triggerDistance, (int) offset, triggerDistance, triggerDistance * 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0);
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= triggerDistance) {
                    if (header != null) {
                        header.onReleased(this, triggerDistance, triggerDistance * 2);
                    }
                    // The state jumps from None straight to Refreshing or Loading on release. The
                    // library also passes through PullDownToRefresh, ReleaseToRefresh and their
                    // pull-up pair while the finger moves, and headers see those in
                    // onStateChanged.
                    setState(RefreshState.Refreshing);
                    notifyRefresh();
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset <= -triggerDistance) {
                    setState(RefreshState.Loading);
                    notifyLoadMore();
                }
                offset = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
