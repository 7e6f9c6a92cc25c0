/*
 * Mutable print style for the text renderer, measured in printer dots. The setters store a value
 * and call applyStyle, which rebuilds the character cell, updates the shared paint and allocates a
 * new glyph bitmap and canvas one cell in size. Fields set directly, such as the scales or bold,
 * take effect only after applyStyle runs again.
 */
package print.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * 打印文字样式：字号、倍宽倍高、粗体、下划线、对齐、边距与行距（单位为打印点）
 */
class TextStyle {
    private static final int BASE_SIZE = 24;

    float leftMargin = 0;
    float printWidth;
    float lineSpacing = 30;
    float leftSpacing = 0;
    float rightSpacing = 0;
    float charWidth;
    float charHeight;
    float cellHeight;
    int justification = 0;
    int widthScale = 1;
    int heightScale = 1;
    int scaleBase = 1;
    boolean bold;
    boolean underline;
    boolean inverted;
    boolean advanceMode = true;
    String charset = "GB18030";
    Typeface typeface;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap glyphBitmap;
    Canvas glyphCanvas;
    private final Context context;
    private float size = BASE_SIZE;

    TextStyle(int printWidth, Context context, Typeface typeface) {
        this.printWidth = printWidth;
        this.context = context;
        this.typeface = typeface;
        paint.setColor(Color.BLACK);
        applyStyle();
    }

    boolean setFontName(String fontName) {
        return setTypeface(FontLoader.loadTypeface(fontName, context));
    }

    boolean setTypeface(Typeface typeface) {
        this.typeface = typeface;
        applyStyle();
        return true;
    }

    boolean setSize(float size) {
        // Sizes of zero or less are refused with false and leave the style as it was.
        if (size <= 0) {
            return false;
        }
        this.size = size;
        applyStyle();
        return true;
    }

    float getSize() {
        return size;
    }

    /** 按当前属性重算字宽字高和画笔 */
    void applyStyle() {
        charWidth = size * widthScale;
        charHeight = size * heightScale;
        cellHeight = charHeight;
        paint.setTypeface(typeface);
        // Text is drawn at 90% of the cell height, so size 24 at height scale 2 gives 43.2.
        paint.setTextSize(charHeight * 0.9f);
        paint.setTextScaleX((float) widthScale / heightScale);
        paint.setFakeBoldText(bold);
        paint.setUnderlineText(underline);
        // Cell sizes round up to whole pixels, so size 12.5 gives a 13 by 13 bitmap.
        glyphBitmap = Bitmap.createBitmap((int) Math.ceil(charWidth), (int) Math.ceil(cellHeight), Bitmap.Config.ARGB_8888);
        glyphCanvas = new Canvas(glyphBitmap);
    }
}
