/*
 * Scroll listener that drives paged loading for a ListView. When scrolling stops with the last row
 * visible, it sets a loading flag, shows a non-selectable footer and calls the load listener. The
 * owner reports back through loadComplete or finish, which clear the flag and remove the footer.
 * hasMore is set from the size of the last page and stops further loads once a short page arrives.
 */
package com.selvania.slistview;

import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 分页加载：滑到列表底部停下时加载下一页，加载中显示底部提示
 */
class LoadMoreScroller implements AbsListView.OnScrollListener {
    private final ListView listView;
    private final TextView footerView;
    private SListView.OnLoadListener onLoadListener;
    private boolean loading;
    /**
     * Starts true so reaching the end can trigger the next load; only loadComplete changes it.
     */
    private boolean hasMore = true;

    LoadMoreScroller(ListView listView) {
        this.listView = listView;
        int padding = (int) (12 * listView.getResources().getDisplayMetrics().density);
        footerView = new TextView(listView.getContext());
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, padding, 0, padding);
        footerView.setText("正在加载...");
        // Registers itself as the list's scroll listener, so a listener set on the list later
        // replaces it and paging stops.
        listView.setOnScrollListener(this);
    }

    void setOnLoadListener(SListView.OnLoadListener listener) {
        onLoadListener = listener;
    }

    /**
     * 一页加载完成：本页条数不足一页时不再加载
     */
    void loadComplete(int pageSize, int count) {
        finish();
        // A page shorter than the page size marks the end: pageSize 20 with count 12 sets hasMore
        // to false, while count 20 keeps loading possible.
        hasMore = count >= pageSize;
    }

    /**
     * 加载失败：可再次上拉重试
     */
    void finish() {
        loading = false;
        listView.removeFooterView(footerView);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Acts only when scrolling comes to rest, and not while a load is pending, after the last
        // page, or without a listener.
        if (scrollState != SCROLL_STATE_IDLE || loading || !hasMore || onLoadListener == null) {
            return;
        }
        // Counts data rows only. With no rows no load starts, so the first page has to be loaded
        // by the owner.
        int itemCount = listView.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
        // getCount includes header and footer views, so this checks that the very last row of the
        // list is visible.
        if (itemCount > 0 && listView.getLastVisiblePosition() >= listView.getCount() - 1) {
            loading = true;
            listView.addFooterView(footerView, null, false);
            onLoadListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
