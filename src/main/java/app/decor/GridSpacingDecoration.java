/*
 * Pads and outlines RecyclerView items so that spacing and divider strips appear between
 * neighbouring items but not along the outer edges of the list. The constructor halves each
 * requested spacing, because two neighbours each contribute one half of the gap between them. For
 * linear and grid layouts, getItemOffsets and onDraw both classify an item's adapter position with
 * the four isFirst/isLast helpers, then pick per-side offsets or per-side strips through mirrored
 * branch tables, so each side given an offset also gets a strip. Staggered grids instead get the
 * half spacing and a strip on all four sides of every item.
 */
package app.decor;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridSpacingDecoration extends BaseSpacingDecoration {

    /**
     * Both spacing fields hold half the requested gap, rounded; each is used as the offset on one
     * side of an item and as the thickness of the strip drawn there.
     */
    private final int horizontalSpacing;
    private final int verticalSpacing;

    /**
     * Built from the halved spacings, the same values used as offsets, so its strips fill the
     * space the offsets open up.
     */
    private final DividerDrawer dividerDrawer;

    /**
     * A requested gap of 4 in both directions halves to 2 per side.
     */
    public GridSpacingDecoration(@ColorInt int dividerId) {
        this(dividerId, 4, 4);
    }

    /**
     * Math.round on the halved float keeps odd values from truncating: 5 becomes 2.5f and rounds
     * to 3, so two neighbours leave a gap of 6, while 4 gives 2 each and a gap of 4. The colour is
     * handed to SimpleDividerDrawer together with the halved values.
     */
    public GridSpacingDecoration(@ColorInt int dividerId, int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = Math.round(horizontalSpacing / 2f);
        this.verticalSpacing = Math.round(verticalSpacing / 2f);
        this.dividerDrawer = new SimpleDividerDrawer(dividerId, this.horizontalSpacing, this.verticalSpacing);
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so grids enter the first branch too: vertical
     * lists and grids go to setGridOffsets, horizontal ones to setLinearOffsets. A layout manager
     * of any other type leaves outRect as it was passed in.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();

        if (manager instanceof LinearLayoutManager) {
            int orientation = getOrientation(manager);
            int position = parent.getChildAdapterPosition(view);
            int spanCount = getSpanCount(manager);
            // The adapter's total item count, not the attached children, so the last line or
            // column is recognised even while it is scrolled off screen.
            int childCount = manager.getItemCount();
            if (orientation == LinearLayoutManager.VERTICAL) {
                setGridOffsets(outRect, position, spanCount, childCount);
            } else {
                setLinearOffsets(outRect, position, spanCount, childCount);
            }
        } else if (manager instanceof StaggeredGridLayoutManager) {
            // Staggered items are not classified by position; each gets the half spacing on all
            // four sides, outer edges included.
            outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing);
        }
    }

    /**
     * Offsets for horizontally scrolling layouts, where a span is a column along the scroll
     * direction and a line is a row across it; the literal 0 passed to the helpers equals
     * LinearLayoutManager.HORIZONTAL. Example with spanCount 3 and 7 items: position 6 is in the
     * last column and the top row, so it gets (h, 0, 0, v).
     */
    private void setLinearOffsets(Rect outRect, int position, int spanCount, int childCount) {

        boolean firstLine = isFirstLine(0, position, spanCount, childCount);
        boolean lastLine = isLastLine(0, position, spanCount, childCount);
        boolean firstSpan = isFirstSpan(0, position, spanCount, childCount);
        boolean lastSpan = isLastSpan(0, position, spanCount, childCount);

        // A single row needs only horizontal offsets: the first item gets none on the left, the
        // last none on the right, and a lone item none at all.
        if (spanCount == 1) {
            if (firstSpan && lastSpan) {
                outRect.set(0, 0, 0, 0);
            } else if (firstSpan) {
                outRect.set(0, 0, horizontalSpacing, 0);
            } else if (lastSpan) {
                outRect.set(horizontalSpacing, 0, 0, 0);
            } else {
                outRect.set(horizontalSpacing, 0, horizontalSpacing, 0);
            }
        } else {
            // Corner cases are tested before single edges, and the first matching branch wins.
            if (firstSpan && firstLine) {
                outRect.set(0, 0, horizontalSpacing, verticalSpacing);
            } else if (firstSpan && lastLine) {
                outRect.set(0, verticalSpacing, horizontalSpacing, 0);
            } else if (lastSpan && firstLine) {
                outRect.set(horizontalSpacing, 0, 0, verticalSpacing);
            } else if (lastSpan && lastLine) {
                outRect.set(horizontalSpacing, verticalSpacing, 0, 0);
            } else if (firstSpan) {
                outRect.set(0, verticalSpacing, horizontalSpacing, verticalSpacing);
            } else if (lastSpan) {
                outRect.set(horizontalSpacing, verticalSpacing, 0, verticalSpacing);
            } else if (firstLine) {
                outRect.set(horizontalSpacing, 0, horizontalSpacing, verticalSpacing);
            } else if (lastLine) {
                outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, 0);
            } else {
                outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing);
            }
        }
    }

    /**
     * Offsets for vertically scrolling lists and grids, where a line is a row and a span is a
     * column; the literal 1 equals LinearLayoutManager.VERTICAL. Example with spanCount 3 and 7
     * items: position 4 sits mid-grid and gets the half spacing on all sides, while position 6
     * starts the last row and gets (0, v, h, 0).
     */
    private void setGridOffsets(Rect outRect, int position, int spanCount, int childCount) {

        boolean firstLine = isFirstLine(1, position, spanCount, childCount);
        boolean lastLine = isLastLine(1, position, spanCount, childCount);
        boolean firstSpan = isFirstSpan(1, position, spanCount, childCount);
        boolean lastSpan = isLastSpan(1, position, spanCount, childCount);

        // A single column needs only vertical offsets: none above the first item, none below the
        // last.
        if (spanCount == 1) {
            if (firstLine && lastLine) {
                outRect.set(0, 0, 0, 0);
            } else if (firstLine) {
                outRect.set(0, 0, 0, verticalSpacing);
            } else if (lastLine) {
                outRect.set(0, verticalSpacing, 0, 0);
            } else {
                outRect.set(0, verticalSpacing, 0, verticalSpacing);
            }
        } else {
            if (firstLine && firstSpan) {
                outRect.set(0, 0, horizontalSpacing, verticalSpacing);
            } else if (firstLine && lastSpan) {
                outRect.set(horizontalSpacing, 0, 0, verticalSpacing);
            } else if (lastLine && firstSpan) {
                outRect.set(0, verticalSpacing, horizontalSpacing, 0);
            } else if (lastLine && lastSpan) {
                outRect.set(horizontalSpacing, verticalSpacing, 0, 0);
            } else if (firstLine) {
                outRect.set(horizontalSpacing, 0, horizontalSpacing, verticalSpacing);
            } else if (lastLine) {
                outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, 0);
            } else if (firstSpan) {
                outRect.set(0, verticalSpacing, horizontalSpacing, verticalSpacing);
            } else if (lastSpan) {
                outRect.set(horizontalSpacing, verticalSpacing, 0, verticalSpacing);
            } else {
                outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing);
            }
        }
    }

    /**
     * Any manager that is neither linear nor staggered is treated as vertical.
     */
    private int getOrientation(RecyclerView.LayoutManager manager) {
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).getOrientation();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) manager).getOrientation();
        } else {
            return LinearLayoutManager.VERTICAL;
        }
    }

    /**
     * A plain LinearLayoutManager, or any manager that is neither grid nor staggered, counts as a
     * single span.
     */
    private int getSpanCount(RecyclerView.LayoutManager manager) {
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).getSpanCount();

        } else if (manager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) manager).getSpanCount();
        } else {
            return 1;
        }
    }

    /**
     * Positions map to rows and columns by plain division, one span per item. Vertical: the first
     * row holds positions 0 to spanCount-1. Horizontal: the top row holds each position divisible
     * by spanCount, and with one span every item is in the only row.
     */
    private boolean isFirstLine(int orientation, int position, int spanCount, int childCount) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            return position < spanCount;
        } else {
            if (spanCount == 1) {
                return true;
            } else {
                return position % spanCount == 0;
            }
        }
    }

    /**
     * Vertical: maxLine is the row count, childCount divided by spanCount rounded up, and the
     * item's 1-based row is (position+1)/spanCount rounded up; it is in the last line when the two
     * match. Horizontal: the bottom row holds positions where position+1 is a multiple of
     * spanCount.
     */
    private boolean isLastLine(int orientation, int position, int spanCount, int childCount) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            if (spanCount == 1) {
                return position + 1 == childCount;
            } else {
                int remainder = childCount % spanCount;
                int maxLine = (childCount - remainder) / spanCount
                        + (remainder > 0 ? 1 : 0);
                // When position+1 is already a multiple, exact division gives the row; otherwise
                // it is rounded down to a multiple and one is added. Example with spanCount 3 and
                // 7 items: maxLine is 3; position 5 gives 6/3 = 2, not last; position 6 gives 7 -
                // 1 = 6, then 6/3 + 1 = 3, last.
                if (((position + 1) % spanCount) == 0) {
                    return maxLine == ((position + 1) / spanCount);
                } else {
                    int tempPosition = (position + 1)
                            - ((position + 1) % spanCount);
                    return maxLine == (tempPosition / spanCount) + 1;
                }
            }
        } else {
            if (spanCount == 1) {
                return true;
            } else {
                return ((position + 1) % spanCount) == 0;
            }
        }
    }

    /**
     * Vertical: the left column, positions divisible by spanCount, or every item with one span.
     * Horizontal: the first column along the scroll direction, positions 0 to spanCount-1.
     */
    private boolean isFirstSpan(int orientation, int position, int spanCount, int childCount) {

        if (orientation == LinearLayoutManager.VERTICAL) {
            if (spanCount == 1) {
                return true;
            } else {
                return position % spanCount == 0;
            }
        } else {
            return position < spanCount;
        }
    }


    /**
     * Vertical: the right column, where position+1 is a multiple of spanCount, or every item with
     * one span. Horizontal: the last column, found with the same rounded-up arithmetic as vertical
     * isLastLine, since each column there holds spanCount consecutive positions.
     */
    private boolean isLastSpan(int orientation, int position, int spanCount, int childCount) {

        if (orientation == LinearLayoutManager.VERTICAL) {
            if (spanCount == 1) {
                return true;
            } else {
                return (position + 1) % spanCount == 0;
            }
        } else {
            if (spanCount == 1) {
                return position + 1 == childCount;
            } else {

                int remainder = childCount % spanCount;
                int maxLine = (childCount - remainder) / spanCount
                        + (remainder > 0 ? 1 : 0);
                if (((position + 1) % spanCount) == 0) {
                    return maxLine == ((position + 1) / spanCount);
                } else {
                    int tempPosition = (position + 1)
                            - ((position + 1) % spanCount);
                    return maxLine == (tempPosition / spanCount) + 1;
                }
            }
        }
    }

    /**
     * Loops only over attached children but classifies each against the full item count, so the
     * same branches as getItemOffsets choose which sides get strips. The save and restore calls
     * bracket each loop so the canvas state after drawing matches the state before.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();

        int orientation = getOrientation(manager);
        int spanCount = getSpanCount(manager);
        int childCount = manager.getChildCount();
        int itemCount = manager.getItemCount();

        if (manager instanceof LinearLayoutManager) {
            c.save();
            for (int i = 0; i < childCount; i++) {
                View child = manager.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (orientation == LinearLayoutManager.VERTICAL) {
                    drawGridDividers(c, child, position, spanCount, itemCount);
                } else {
                    drawLinearDividers(c, child, position, spanCount, itemCount);
                }
            }
            c.restore();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            c.save();
            for (int i = 0; i < childCount; i++) {
                View child = manager.getChildAt(i);
                dividerDrawer.drawLeft(child, c);
                dividerDrawer.drawTop(child, c);
                dividerDrawer.drawRight(child, c);
                dividerDrawer.drawBottom(child, c);
            }
            c.restore();
        }
    }

    /**
     * Mirrors setLinearOffsets branch for branch, drawing strips only on the sides that received
     * the half spacing there; its childCount parameter carries the adapter item count from onDraw.
     */
    private void drawLinearDividers(Canvas c, View child, int position, int spanCount, int childCount) {
        boolean firstLine = isFirstLine(LinearLayoutManager.HORIZONTAL, position, spanCount, childCount);
        boolean lastLine = isLastLine(LinearLayoutManager.HORIZONTAL, position, spanCount, childCount);
        boolean firstSpan = isFirstSpan(LinearLayoutManager.HORIZONTAL, position, spanCount, childCount);
        boolean lastSpan = isLastSpan(LinearLayoutManager.HORIZONTAL, position, spanCount, childCount);

        if (spanCount == 1) {
            if (firstSpan && lastSpan) {
                // nothing draw
            } else if (firstSpan) {
                dividerDrawer.drawRight(child, c);
            } else if (lastSpan) {
                dividerDrawer.drawLeft(child, c);
            } else {
                dividerDrawer.drawLeft(child, c);
                dividerDrawer.drawRight(child, c);
            }
        } else {
            if (firstSpan && firstLine) {
                dividerDrawer.drawRight(child, c);
                dividerDrawer.drawBottom(child, c);
            } else if (firstSpan && lastLine) {
                dividerDrawer.drawTop(child, c);
                dividerDrawer.drawRight(child, c);
            } else if (lastSpan && firstLine) {
                dividerDrawer.drawLeft(child, c);
                dividerDrawer.drawBottom(child, c);
            } else if (lastSpan && lastLine) {
                dividerDrawer.drawLeft(child, c);
                dividerDrawer.drawTop(child, c);
            } else if (firstSpan) {
                dividerDrawer.drawTop(child, c);
                dividerDrawer.drawRight(child, c);
                dividerDrawer.drawBottom(child, c);
            } else if (lastSpan) {
                dividerDrawer.drawLeft(child, c);
                dividerDrawer.drawTop(child, c);
                dividerDrawer.drawBottom(child, c);
            } else if (firstLine) {
                dividerDrawer.drawLeft(child, c);
                dividerDrawer.drawRight(child, c);
                dividerDrawer.drawBottom(child, c);
            } else if (lastLine) {
                dividerDrawer.drawLeft(child, c);
                dividerDrawer.drawTop(child, c);
                dividerDrawer.drawRight(child, c);
            } else {
                dividerDrawer.drawLeft(child, c);
                dividerDrawer.drawTop(child, c);
                dividerDrawer.drawRight(child, c);
                dividerDrawer.drawBottom(child, c);
            }
        }
    }


    /**
     * Mirrors setGridOffsets branch for branch, drawing strips only on the sides that received the
     * half spacing there. Example with spanCount 3 and 7 items: position 0 is the top-left corner,
     * so it draws only its right and bottom strips.
     */
    private void drawGridDividers(Canvas c, View child, int position, int spanCount, int childCount) {
        boolean firstLine = isFirstLine(LinearLayoutManager.VERTICAL, position, spanCount, childCount);
        boolean lastLine = isLastLine(LinearLayoutManager.VERTICAL, position, spanCount, childCount);
        boolean firstSpan = isFirstSpan(LinearLayoutManager.VERTICAL, position, spanCount, childCount);
        boolean lastSpan = isLastSpan(LinearLayoutManager.VERTICAL, position, spanCount, childCount);

        if (spanCount == 1) {
            if (firstLine && lastLine) {
                // nothing draw
            } else if (firstLine) {
                dividerDrawer.drawBottom(child, c);
            } else if (lastLine) {
                dividerDrawer.drawTop(child, c);
            } else {
                dividerDrawer.drawTop(child, c);
                dividerDrawer.drawBottom(child, c);
            }
        } else {
            if (firstLine && firstSpan) {
                dividerDrawer.drawRight(child, c);
                dividerDrawer.drawBottom(child, c);
            } else if (firstLine && lastSpan) {
                dividerDrawer.drawLeft(child, c);
                dividerDrawer.drawBottom(child, c);
            } else if (lastLine && firstSpan) {
                dividerDrawer.drawTop(child, c);
                dividerDrawer.drawRight(child, c);
            } else if (lastLine && lastSpan) {
                dividerDrawer.drawLeft(child, c);
                dividerDrawer.drawTop(child, c);
            } else if (firstLine) {
                dividerDrawer.drawLeft(child, c);
                dividerDrawer.drawRight(child, c);
                dividerDrawer.drawBottom(child, c);
            } else if (lastLine) {
                dividerDrawer.drawLeft(child, c);
                dividerDrawer.drawTop(child, c);
                dividerDrawer.drawRight(child, c);
            } else if (firstSpan) {
                dividerDrawer.drawTop(child, c);
                dividerDrawer.drawRight(child, c);
                dividerDrawer.drawBottom(child, c);
            } else if (lastSpan) {
                dividerDrawer.drawLeft(child, c);
                dividerDrawer.drawTop(child, c);
                dividerDrawer.drawBottom(child, c);
            } else {
                dividerDrawer.drawLeft(child, c);
                dividerDrawer.drawTop(child, c);
                dividerDrawer.drawRight(child, c);
                dividerDrawer.drawBottom(child, c);
            }
        }
    }

    /**
     * Both getters return the halved per-side value, for example 2 for a requested gap of 4, not
     * the constructor argument.
     */
    @Override
    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    @Override
    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }
}
