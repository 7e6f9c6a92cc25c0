/*
 * Divider drawer whose drawable is a plain ColorDrawable of the given colour, sized by the given
 * width and height.
 */
package app.decor;

import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorInt;

/**
 * 纯色分割线
 */
class SimpleDividerDrawer extends DividerDrawer {

    public SimpleDividerDrawer(@ColorInt int color, int dividerWidth, int dividerHeight) {
        super(new ColorDrawable(color), dividerWidth, dividerHeight);
    }
}
