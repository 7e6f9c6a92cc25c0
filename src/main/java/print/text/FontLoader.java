/*
 * Looks up a Typeface for a font name by passing the name and context straight to
 * FontResolver.resolve.
 */
package print.text;

import android.content.Context;
import android.graphics.Typeface;

public final class FontLoader {
    private FontLoader() {}

    public static Typeface loadTypeface(String fontName ,   Context context) {
        return FontResolver.resolve(fontName, context);
    }
}
