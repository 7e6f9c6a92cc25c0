/*
 * Abstract RecyclerView item decoration whose subclasses report the vertical and horizontal
 * spacing they apply.
 */
package app.decor;

import android.support.v7.widget.RecyclerView;

public abstract class BaseSpacingDecoration extends RecyclerView.ItemDecoration {

    public abstract int getVerticalSpacing();
    public abstract int getHorizontalSpacing();
}
