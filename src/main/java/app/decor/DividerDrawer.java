/*
 * Draws one drawable as a strip along a single side of a child view, in the space just outside the
 * child's bounds where item offsets leave room. Each method sets the drawable's bounds and then
 * draws it, so the one shared drawable is repositioned on every call and the four sides can be
 * drawn in any order.
 */
package app.decor;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

class DividerDrawer {

    private final Drawable drawable;
    /**
     * Thickness of the left and right strips, and how far the top and bottom strips reach past the
     * child's left and right edges; dividerHeight plays the same two roles vertically.
     */
    private final int dividerWidth;
    private final int dividerHeight;

    public DividerDrawer(Drawable drawable, int dividerWidth, int dividerHeight) {
        this.drawable = drawable;
        this.dividerWidth = dividerWidth;
        this.dividerHeight = dividerHeight;
    }

    /**
     * Example: a child at left 100, top 50, bottom 150 with width and height 2 gets bounds (98,
     * 48, 100, 152), so the strip reaches into the corner gaps above and below the child.
     */
    public void drawLeft(View child, Canvas c) {
        int left = child.getLeft() - dividerWidth;
        int top = child.getTop() - dividerHeight;

        int right = left + dividerWidth;
        int bottom = child.getBottom() + dividerHeight;

        drawable.setBounds(left, top, right, bottom);
        drawable.draw(c);
    }

    public void drawTop(View child, Canvas c) {
        int left = child.getLeft() - dividerWidth;
        int top = child.getTop() - dividerHeight;

        int right = child.getRight() + dividerWidth;
        int bottom = top + dividerHeight;

        drawable.setBounds(left, top, right, bottom);
        drawable.draw(c);
    }

    public void drawRight(View child, Canvas c) {
        int left = child.getRight();
        int top = child.getTop() - dividerHeight;

        int right = left + dividerWidth;
        int bottom = child.getBottom() + dividerHeight;

        drawable.setBounds(left, top, right, bottom);
        drawable.draw(c);
    }

    public void drawBottom(View child, Canvas c) {
        int left = child.getLeft() - dividerWidth;
        int top = child.getBottom();

        int right = child.getRight() + dividerWidth;
        int bottom = top + dividerHeight;

        drawable.setBounds(left, top, right, bottom);
        drawable.draw(c);
    }
}
