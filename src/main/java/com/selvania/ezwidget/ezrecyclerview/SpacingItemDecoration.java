/*
 * Adds a 1dp gap after each item: below it when the layout manager scrolls vertically, and to its
 * right otherwise. At density 3, the gap is 3px.
 */
package com.selvania.ezwidget.ezrecyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager().canScrollVertically()) {
            outRect.set(0, 0, 0, (int) (view.getResources().getDisplayMetrics().density * 1));
        } else {
            outRect.set(0, 0, (int) (view.getResources().getDisplayMetrics().density * 1), 0);
        }
    }
}
