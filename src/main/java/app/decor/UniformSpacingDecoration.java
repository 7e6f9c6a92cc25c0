/*
 * Gives every RecyclerView item the same half spacing on all four sides and draws a strip on each
 * side, with no regard to position, so outer edges are padded too. The constructor halves and
 * rounds the requested gaps so two neighbours together make up the full gap, and the same halved
 * values size the strips.
 */
package app.decor;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class UniformSpacingDecoration extends BaseSpacingDecoration {

    private final int horizontalSpacing;
    private final int verticalSpacing;

    private final DividerDrawer dividerDrawer;

    public UniformSpacingDecoration(@ColorInt int dividerId) {
        this(dividerId, 4, 4);
    }

    /**
     * Example: a requested 5 becomes Math.round(2.5f) = 3 per side, a gap of 6 between neighbours
     * and 3 at the list edges.
     */
    public UniformSpacingDecoration(@ColorInt int dividerId, int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = Math.round(horizontalSpacing / 2f);
        this.verticalSpacing = Math.round(verticalSpacing / 2f);
        this.dividerDrawer = new SimpleDividerDrawer(dividerId, this.horizontalSpacing, this.verticalSpacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing);
    }

    /**
     * Only attached children are drawn, and save and restore bracket the loop.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        c.save();
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int childCount = manager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = manager.getChildAt(i);
            dividerDrawer.drawLeft(child, c);
            dividerDrawer.drawTop(child, c);
            dividerDrawer.drawRight(child, c);
            dividerDrawer.drawBottom(child, c);
        }
        c.restore();
    }

    @Override
    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    @Override
    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }
}
