/*
 * A paging RecyclerView banner. A PagerSnapHelper stops each fling on one item. When scrolling
 * goes idle, a scroll listener jumps a looped list back toward its middle and reports the real
 * page to an optional listener. Auto-play posts a runnable that smooth-scrolls one item forward
 * and reposts itself. It is paused while a scroll runs or the window loses focus, and resumed when
 * scrolling goes idle. The BannerIndicator reads this view's real count and position and is drawn
 * over the children.
 */
package com.selvania.ezwidget.ezbanner;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PagerSnapHelper;
import android.util.AttributeSet;

public class EZBannerView extends RecyclerView {

    /**
     * The last page computed while exactly one item was visible. It is returned while a scroll
     * shows two items.
     */
    private int lastRealPosition;
    private BannerAdapter adapter;
    private boolean autoPlaying;
    private int autoPlayInterval;
    private int orientation;
    private OnPageChangeListener listener;
    private BannerIndicator indicator;
    private LinearLayoutManager layoutManager;

    /**
     * Reposts itself every autoPlayInterval ms while autoPlaying is set. stopAutoPlay only clears
     * the flag, so the next run ends the chain.
     */
    Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (autoPlaying && getContext() != null) {
                smoothScrollToPosition(getFirstVisiblePosition() + 1);
                postDelayed(this, autoPlayInterval);
            }
        }
    };

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
        // The new listener is told the current page at once.
        this.listener.onPageSelected(getRealPosition());
    }

    public EZBannerView(Context context) {
        this(context, LinearLayoutManager.HORIZONTAL);
    }

    /**
     * Only this constructor sets orientation. The attribute-set constructors keep the default 0,
     * which equals LinearLayoutManager.HORIZONTAL.
     */
    public EZBannerView(Context context, int orientation) {
        super(context);
        this.orientation = orientation;
        init();
    }

    public EZBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EZBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        indicator = new BannerIndicator(this);
        setNestedScrollingEnabled(false);
        if (orientation == LinearLayoutManager.VERTICAL) indicator.setVisible(false);
        setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        new PagerSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (adapter == null) return;
                // When idle, the list is re-centred and the timer restarted. Dragging or settling
                // cancels the pending step, so it cannot fire mid-scroll.
                if (newState == SCROLL_STATE_IDLE) {
                    adjustLoopPosition();
                    if (autoPlaying) resumeAutoPlay();
                } else if (autoPlaying) pauseAutoPlay();
            }

            private void adjustLoopPosition() {
                int position = getFirstVisiblePosition();
                if (adapter.isLoop()) {
                    // On reaching index 0 or the last index, the list jumps without animation to
                    // near the middle. With 3 items, index 0 goes to 15 and index 29 goes to 14,
                    // which keeps real pages 0 and 2.
                    if (position == 0) {
                        scrollToPosition(adapter.getRealCount() * LoopConfig.LOOP_COUNT / 2);
                    } else if (position == adapter.getItemCount() - 1) {
                        scrollToPosition(adapter.getRealCount() * LoopConfig.LOOP_COUNT / 2 - 1);
                    }
                }
                if (listener != null) listener.onPageSelected(getRealPosition());
            }
        });
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        this.adapter = (BannerAdapter) adapter;
        // Looped banners start at realCount*2, for example index 6 for 3 items (page 0), so the
        // user can scroll backward at once.
        if (this.adapter.isLoop()) scrollToPosition(this.adapter.getRealCount() * 2);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        indicator.draw(canvas);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (autoPlaying) {
            if (hasFocus) resumeAutoPlay();
            else pauseAutoPlay();
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        layoutManager = (LinearLayoutManager) layout;
    }

    int getRealCount() {
        return adapter.getRealCount();
    }

    int getFirstVisiblePosition() {
        if (layoutManager == null) return 0;
        return layoutManager.findFirstVisibleItemPosition();
    }

    int getRealPosition() {
        if (adapter == null || adapter.getRealCount() == 0) return 0;
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        // While two items are visible, the last stable page is kept. Otherwise the page is
        // position modulo realCount, so position 17 with 3 items is page 2.
        if (firstPosition != layoutManager.findLastVisibleItemPosition()) return lastRealPosition;
        return lastRealPosition = firstPosition % adapter.getRealCount();
    }

    public BannerIndicator getIndicator() {
        return indicator;
    }

    public void startAutoPlay(int interval) {
        // Needs an adapter already set. Calls with a single item or a non-looping adapter are
        // ignored.
        if (getRealCount() == 1 || !adapter.isLoop()) return;
        autoPlaying = true;
        // Removing the runnable first keeps at most one pending.
        removeCallbacks(autoPlayRunnable);
        postDelayed(autoPlayRunnable, autoPlayInterval = interval);
    }

    private void pauseAutoPlay() {
        removeCallbacks(autoPlayRunnable);
    }

    private void resumeAutoPlay() {
        removeCallbacks(autoPlayRunnable);
        postDelayed(autoPlayRunnable, autoPlayInterval);
    }

    public void stopAutoPlay() {
        autoPlaying = false;
    }

}
