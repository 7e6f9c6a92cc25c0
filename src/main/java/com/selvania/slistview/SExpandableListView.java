/*
 * ExpandableListView that gains paged loading by attaching a LoadMoreScroller in each constructor.
 * The owner sets an OnLoadListener and loads the next page when it fires. It then calls
 * onLoadComplete with the page size and received count, or stopLoading on failure so the user can
 * scroll again to retry.
 */
package com.selvania.slistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 可分页加载的 ExpandableListView：滑到底部时回调 OnLoadListener 加载下一页
 */
public class SExpandableListView extends ExpandableListView {
    private LoadMoreScroller loadMore;

    public SExpandableListView(Context context) {
        super(context);
        // The scroller takes the scroll listener slot, so a later setOnScrollListener on this view
        // disables paging.
        loadMore = new LoadMoreScroller(this);
    }

    public SExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadMore = new LoadMoreScroller(this);
    }

    public SExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadMore = new LoadMoreScroller(this);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        loadMore.setOnLoadListener(listener);
    }

    /**
     * 一页加载完成，count 小于 pageSize 时没有更多
     */
    public void onLoadComplete(int pageSize, int count) {
        loadMore.loadComplete(pageSize, count);
    }

    /**
     * 加载失败或中止
     */
    public void stopLoading() {
        loadMore.finish();
    }

    /**
     * 加载下一页
     */
    public interface OnLoadListener extends SListView.OnLoadListener {
    }
}
