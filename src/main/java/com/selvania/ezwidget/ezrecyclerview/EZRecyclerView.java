/*
 * A RecyclerView with paged "load more" support, paired with an abstract adapter that places
 * header views, data items, footer views and one trailing load-more slot in a single position
 * list. Subclasses of EZHeaderFooterAdapter supply only content view holders and binding. The
 * adapter reports each setData or addData page back to the view, which decides from the page size
 * whether more pages remain. A scroll listener calls the OnLoadListener when scrolling stops with
 * the last position visible, and the state stays LOADING until the next data report. In a grid,
 * header, footer and load-more rows span the full width.
 */
package com.selvania.ezwidget.ezrecyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class EZRecyclerView extends RecyclerView {

    public EZRecyclerView(Context context) {
        super(context);
        init();
    }

    public EZRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EZRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * loadFinished blocks any load request until a reported page is full; loadState blocks a
     * second request while one is pending.
     */
    private boolean loadFinished, hasHeader, hasFooter, hasLoadMore;
    private OnLoadListener loadListener;
    private LoadState loadState;

    /**
     * Returns the wrapped adapter cast to EZHeaderFooterAdapter, so callers get the header/footer
     * type.
     */
    @Override
    public Adapter getAdapter() {
        return getHeaderFooterAdapter();
    }

    private enum LoadState {
        IDLE, LOADING
    }

    public interface OnLoadListener {
        void onLoad();
    }

    /**
     * Setting a listener also marks loading as finished, so no request fires until
     * checkLoadFinished reports a full page.
     */
    public void setOnLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
        this.loadFinished = true;
        this.loadState = LoadState.IDLE;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    public void setHasLoadMore(boolean hasLoadMore) {
        this.hasLoadMore = hasLoadMore;
    }

    private void init() {
        loadListener = null;
        loadState = LoadState.IDLE;
        loadFinished = true;
        hasHeader = false;
        hasFooter = false;
        hasLoadMore = false;
        // Every instance gets a 1dp spacing decoration.
        addItemDecoration(new SpacingItemDecoration()); // Default ItemDecoration
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Null is rejected up front. Any other adapter must be an EZHeaderFooterAdapter, because
        // resetLoadState and getAdapter cast to it.
        if (adapter == null) {
            throw new IllegalArgumentException("Adapter is null");
        }

        super.setAdapter(adapter);
        // The span lookup is installed only if a GridLayoutManager is already set, so for
        // full-width rows the layout manager must be assigned before the adapter.
        setupGridSpanLookup();
        setupLoadMoreListener();
        resetLoadState();
    }

    public EZHeaderFooterAdapter getHeaderFooterAdapter() {
        return (EZHeaderFooterAdapter) super.getAdapter();
    }

    private void setupGridSpanLookup() {
        if (getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) getLayoutManager();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example with 2 headers, 5 items, 1 footer and span count 3 (9 positions):
                    // positions 0-1 and 7 return 3, position 8 returns 3 when hasLoadMore is set,
                    // and positions 2-6 return 1.
                    if (hasHeader) {
                        if (position < getHeaderFooterAdapter().getHeaderCount()) {
                            return gridLayoutManager.getSpanCount();
                        }
                    }

                    if (hasFooter) {
                        if (position >= getHeaderFooterAdapter().getHeaderCount() + getHeaderFooterAdapter().getDataCount() &&
                                position < getHeaderFooterAdapter().getItemCount() - 1) {
                            return gridLayoutManager.getSpanCount();
                        }
                    }

                    if (hasLoadMore) {
                        if (position == getHeaderFooterAdapter().getItemCount() - 1) {
                            return gridLayoutManager.getSpanCount();
                        }
                    }

                    return 1;
                }
            });
        }
    }

    private void setupLoadMoreListener() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This count comes from the adapter's positions, which always include the
                // load-more slot.
                int totalItemCount = getLayoutManager().getItemCount();
                // Nothing is requested while loading is finished or no listener is set, and on any
                // scroll state change in those cases the load-more view is hidden.
                if (totalItemCount == 0 || loadFinished || loadListener == null) {
                    getHeaderFooterAdapter().setLoadMoreVisible(false);
                    return;
                }
                // Only acts once scrolling has come to rest (state 0 is idle).
                if (newState == 0) {//SCROLL_STATE_IDLE
                    if (loadState == LoadState.LOADING) {
                        return;
                    }

                    int lastItemIndex;

                    // GridLayoutManager is a subclass of LinearLayoutManager, so grids are handled
                    // by this first branch.
                    if (getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                        lastItemIndex = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
                    } else if (getLayoutManager() instanceof GridLayoutManager) {
                        ((GridLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                        lastItemIndex = ((GridLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
                    } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                        // Staggered grids never trigger a load; the load-more view is hidden
                        // instead.
                        getHeaderFooterAdapter().setLoadMoreVisible(false);
                        return;
                    } else {
                        return;
                    }

                    // Fires only when the last adapter position, the load-more slot, is visible:
                    // with 9 positions and last visible index 8, a load starts. LOADING is set
                    // before the callback, so later idle events are ignored until
                    // checkLoadFinished resets the state.
                    if (lastItemIndex == totalItemCount - 1) {
                        loadState = LoadState.LOADING;
                        getHeaderFooterAdapter().setLoadMoreVisible(true);
                        loadListener.onLoad();
                    }
                }
            }
        });
    }

    /**
     * A null list counts as zero items.
     */
    public void notifyDataChanged(int pageSize, List data) {
        checkLoadFinished(pageSize, data == null ? 0 : data.size());
    }

    public void checkLoadFinished(int pageSize, int dataCount) {
        // A page smaller than pageSize marks the last page. With pageSize 20, a page of 15 items
        // sets loadFinished, while a page of 20 leaves more to load. Either way, the pending
        // LOADING state ends.
        loadFinished = pageSize > dataCount;
        loadState = LoadState.IDLE;
        if (loadFinished) {
            getHeaderFooterAdapter().setLoadMoreVisible(false);
        }
    }

    public void resetLoadState() {
        // Called from setAdapter: returns to the finished, idle state with the load-more view
        // hidden until a full page is reported.
        loadFinished = true;
        loadState = LoadState.IDLE;
        getHeaderFooterAdapter().setLoadMoreVisible(false);
    }

    /**
     * 封装Adapter,隐藏Header&Footer,只保留依赖数据对接抽象方法.
     * @param <T> 表示数据对象泛型
     * @param <VH> 表示ViewHolder类型
     */
    public static abstract class EZHeaderFooterAdapter<T, VH extends ViewHolder> extends Adapter<ViewHolder> {
        private EZRecyclerView recyclerView;
        /**
         * These view-type values separate the fixed slots from content. Content positions use
         * getContentViewType, so an override returning one of the other three values would send
         * content into the header, footer or load-more branches.
         */
        private final int headerType = 10001;
        private final int footerType = 10002;
        private final int loadMoreType = 10003;
        private final int contentType = 10004;

        private List<View> headerViews = new ArrayList<>();
        private List<View> footerViews = new ArrayList<>();
        private List<T> data = new ArrayList<>();
        /**
         * Created lazily by onCreateViewHolder unless supplied through setLoadMoreView, and reused
         * for every load-more holder.
         */
        private View loadMoreView;
        /**
         * Holds the position last passed to getItemViewType. onCreateViewHolder reads it to pick
         * which header or footer view to wrap, so it assumes getItemViewType was just called for
         * the position being created.
         */
        private int position;
        private int dataIndex; // 每页数据条数,用于判断是否已加载全部

        public EZHeaderFooterAdapter() {

        }

        /**
         * dataIndex is passed on as the page size to checkLoadFinished; without a recyclerView,
         * data changes update no load state.
         */
        public EZHeaderFooterAdapter(EZRecyclerView recyclerView, int dataIndex) {
            this();
            this.recyclerView = recyclerView;
            this.dataIndex = dataIndex;
        }

        @Override
        public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == headerType) {
                ViewHolder headerHolder = new ViewHolder(headerViews.get(getHeaderIndex(position))) {};
                // Header and footer holders are not recyclable, so a holder wrapping one header
                // view is never rebound to another position.
                headerHolder.setIsRecyclable(false);
                return headerHolder;
            }

            if (viewType == footerType) {
                ViewHolder footerHolder = new ViewHolder(footerViews.get(getFooterIndex(position))) {};
                footerHolder.setIsRecyclable(false);
                return footerHolder;
            }

            if (viewType == loadMoreType) {
                if (loadMoreView == null) {
                    LoadingFooter loadingFooter = new LoadingFooter(parent.getContext());
                    loadMoreView = loadingFooter.getView();
                    // A newly created load-more view starts hidden and becomes visible only when
                    // the scroll listener starts a load.
                    setLoadMoreVisible(false);
                }
                return new ViewHolder(loadMoreView) {};
            }

            return createContentViewHolder(parent, viewType, parent.getContext());
        }

        public abstract VH createContentViewHolder(ViewGroup parent, int viewType, Context context);

        @Override
        public final void onBindViewHolder(ViewHolder holder, int position) {
            // Header, footer and load-more slots need no binding, because their views are supplied
            // ready-made.
            if (getItemViewType(position) == headerType) {

            } else if (getItemViewType(position) == footerType) {

            } else if (getItemViewType(position) == loadMoreType) {

            }
            else {
                // Content positions are shifted by the header count: with 2 headers, position 4
                // binds data item 2.
                bindItemView((VH) holder, toDataIndex(position), holder.itemView.getContext(), getData().get(toDataIndex(position)));
            }
        }

        @Override
        public final int getItemCount() {
            // The extra 1 is the load-more slot, counted even while hidden, so an adapter with no
            // data still has headers + footers + 1 positions.
            return getHeaderCount() + getDataCount() + getFooterCount() + 1;
        }

        @Override
        public final int getItemViewType(int position) {
            this.position = position;

            // Example with 2 headers, 5 items and 1 footer: 0-1 header, 2-6 content, 7 footer, 8
            // load-more.
            if (position < getHeaderCount()) {
                return headerType;
            } else if (position >= getHeaderCount() + getDataCount() && position < getHeaderCount() + getDataCount() + getFooterCount()) {
                return footerType;
            } else if (position == (getHeaderCount() + getDataCount() + getFooterCount() + 1) - 1) {
                return loadMoreType;
            } else {
                return getContentViewType();
            }
        }

        public int getContentViewType() {
            return contentType;
        }

        public void setLoadMoreView(View loadMoreView) {
            this.loadMoreView = loadMoreView;
        }

        /**
         * Returns early when the view doesn't exist yet or is already in the requested state.
         * INVISIBLE rather than GONE keeps the slot's space in the layout.
         */
        public void setLoadMoreVisible(boolean visible) {
            if (loadMoreView == null) {
                return;
            }

            if (visible && loadMoreView.getVisibility() == View.VISIBLE) {
                return;
            }

            if (!visible && loadMoreView.getVisibility() == View.INVISIBLE) {
                return;
            }

            loadMoreView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }

        public View inflateView(Context context, int resId) {
            // With a null root, the layout_ attributes on the inflated layout's root are not
            // applied.
            return LayoutInflater.from(context).inflate(resId, null);
        }

        public abstract void bindItemView(VH holder, int dataPosition, Context context, T itemData);

        public List<T> getData() {
            return data;
        }

        public void setData(List<T> data) {
            // The incoming items are copied into the adapter's own list, so later changes to the
            // caller's list are not seen; a null list empties the adapter.
            this.data.clear();
            if (data != null) {
                this.data.addAll(data);
            }
            notifyDataSetChanged();
            // The list passed to the view is the new list itself, so its size decides whether more
            // pages exist.
            notifyDataChanged(data);
        }

        public void addData(List<T> data) {
            if (data != null) {
                this.data.addAll(data);
            }
            notifyDataSetChanged();
            // Only the appended chunk is reported, so its size alone is compared with the page
            // size.
            notifyDataChanged(data);
        }

        private void notifyDataChanged(List<T> data) {
            if (recyclerView != null) {
                recyclerView.notifyDataChanged(dataIndex, data);
            }
        }

        private int getDataCount() {
            return data.size();
        }

        private int toDataIndex(int viewPosition) {
            return viewPosition - getHeaderCount();
        }

        public void addHeaderView(View headerView) {
            headerViews.add(headerView);
        }

        public void removeHeaderView(View headerView) {
            headerViews.remove(headerView);
        }

        private int getHeaderCount() {
            return headerViews.size();
        }

        public void addFooterView(View footerView) {
            footerViews.add(footerView);
        }

        public void removeFooterView(View footerView) {
            footerViews.remove(footerView);
        }

        private int getFooterCount() {
            return footerViews.size();
        }

        private int getFooterIndex(int position) {
            // Example: with 2 headers and 5 items, position 7 maps to footer index 0.
            return position - getHeaderCount() - getDataCount();
        }

        private int getHeaderIndex(int position) {
            // Headers occupy the first positions, so a header's position is its index.
            return position;
        }
    }
}
