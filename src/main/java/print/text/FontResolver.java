/*
 * Loads fonts/<name> from assets and, if that throws, falls back to the system family of that name
 * in normal style.
 */
package print.text;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 按名称取字体：先找 assets/fonts/ 下的字体文件，否则用系统字体
 */
final class FontResolver {
    private FontResolver() {}

    static Typeface resolve(String fontName, Context context) {
        try {
            return Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
        } catch (RuntimeException e) {
            return Typeface.create(fontName, Typeface.NORMAL);
        }
    }
}
