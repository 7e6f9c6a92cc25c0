/*
 * Turns a byte stream of printer control sequences and text into rendered line bitmaps and
 * forwarded command bytes, both delivered to a ByteSink. decodeCommands walks the buffer and tries
 * the fixed-length handlers for one to four bytes, then the variable-length parsers, and finally
 * decodes any remaining bytes as text in style.charset. Each character becomes a GlyphCell queued
 * in cells, while cursor tracks the x position and the line height. A newline, a feed command, a
 * wrap or a tab reaching the right edge calls flushLine, which draws the queued cells into
 * lineBitmap, encodes it with BitmapEncoder and sends it. Images, barcodes and some other commands
 * are copied out and sent to the sink unchanged.
 */
package print.text;

import aidl.ymodem.RenderCallback;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import imaging.BitmapEncoder;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class PrintTextRenderer {
    private ByteSink sink;
    /**
     * Left margin copied into style.leftMargin after every flushed line; set by setMarginLeft and
     * setMarginTop, so margin changes take effect from the next line.
     */
    private float originX ;
    /**
     * Copied into style.printWidth after every flush despite its name. The two margin setters keep
     * originX + originY at or below width.
     */
    private float originY ;
    /**
     * Line bitmap width in pixels, taken from the printerDpi argument; margins and cursor moves
     * are clamped to it.
     */
    private int width;
    private TextStyle style ;
    /**
     * Kept apart from style so that reset() can restore the cursor and origins from its
     * leftMargin, lineSpacing and printWidth.
     */
    private TextStyle baseStyle;
    /**
     * x is the left edge of the next cell; y is the current line's bottom edge, starting at
     * lineSpacing and raised to the tallest glyph queued on the line.
     */
    private PointF cursor;
    /**
     * Reused across flushes while its height stays the same; lineCanvas draws into it.
     */
    private Bitmap lineBitmap;
    private Canvas lineCanvas;
    /**
     * Cells queued for the current line; flushLine draws and clears them, and reset discards them
     * without drawing.
     */
    private ArrayList<GlyphCell> cells;
    private byte[] lastImage = null;
    private static final byte FS = 28;
    private static final byte GS = 29;
    private static final byte DLE = 16;
    private static final byte ESC = 27;
 
    private Context context;
    /**
     * Stays null here and is handed to every TextStyle this class creates.
     */
    private Typeface typeface= null;

    public PrintTextRenderer(int printerDpi,ByteSink sink  ,Context context) {
        this.context=context ;
        width = printerDpi;
        style = new TextStyle(printerDpi,context , typeface);
        baseStyle = new TextStyle(printerDpi,context, typeface);
        cells = new ArrayList<>();
        // The line height starts at lineSpacing, so an empty line still has that minimum height.
        cursor = new PointF(style.leftMargin, style.lineSpacing);

        this.sink = sink;
        originX = style.leftMargin;
        originY = style.printWidth;
    }

    public boolean applyFontName(String fontName) {
        return style.setFontName(fontName);
    }

    public boolean applyTypeface(Typeface typeface) {
        return style.setTypeface(typeface);
    }

    public boolean applySize(float sizeMillimeters) {
        return style.setSize(sizeMillimeters);
    }

    public float getCharWidth() {
        return style.charWidth;
    }

    /**
     * Replaces style with a fresh one and drops queued cells without printing them, then sends an
     * empty byte array through the sink with the callback. Cursor and origins come from baseStyle
     * rather than the new style.
     */
    public void reset(RenderCallback callback) {
        style = new TextStyle(width , context, typeface);

        cursor.y = baseStyle.lineSpacing;
        cursor.x = baseStyle.leftMargin;

      
        cells.clear();


        originX = baseStyle.leftMargin;
        originY = baseStyle.printWidth;

        sink.send(new byte[]{} , callback);
    }

    /**
     * Tries each position in a fixed order: one-byte codes first, so HT and LF never reach the
     * parsers; then the two-, three- and four-byte handlers, each only when enough bytes remain;
     * then the variable-length parsers; and last, text. For example ESC 0x21 0x30 fails the one-
     * and two-byte checks, and then handleThreeBytes consumes it through applyModeFlags, giving
     * double width and double height.
     */
    public void decodeCommands(byte[] bytes, RenderCallback callback) {
        for (int i = 0; i < bytes.length; ) {
            if (handleSingleByte(bytes[i] , callback))
                ++i;
            else if (i < bytes.length - 1
                    && handleTwoBytes(bytes[i], bytes[i + 1] , callback))
                i += 2;
            else if (i < bytes.length - 2
                    && handleThreeBytes(bytes[i], bytes[i + 1], bytes[i + 2] , callback))
                i += 3;
            else if (i < bytes.length - 3
                    && handleFourBytes(bytes[i], bytes[i + 1], bytes[i + 2],bytes[i + 3]))
                i += 4;
            else {
                // Holds the byte count from the first parser that matches. Each parser returns 0
                // on no match or on a truncated buffer, because out-of-range reads are caught
                // inside it.
                int l;
                if ((l = parseRasterImage(i, bytes, callback)) != 0
                	|| (l = parseBitImage(i, bytes, callback)) != 0
                	|| (l = parseTabStops(i, bytes)) != 0
                	|| (l = parseCut(i, bytes, callback)) != 0
                	|| (l = parseStatus(i, bytes, callback)) != 0
                	|| (l = parseSpecialCode(i, bytes, callback)) != 0
                	|| (l = parseGsParenA(i,bytes, callback)) != 0
                	|| (l = parseGsParenE(i, bytes, callback)) != 0
                	|| (l = parseBarcode(i,bytes, callback)) != 0
                	)
                    i += l;
                else if ((bytes[i] & 0x80) != 0x80) {
                    // ascii character range.
                    try {
                        // A byte below 0x80 is decoded alone in the current charset. A NUL decodes
                        // to '\0', which appendText skips, and unmatched control bytes are queued
                        // as characters.
                        String s = new String(bytes, i, 1, style.charset);
                        ++i;
                        appendText(s, style, callback);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        ++i;
                    }
                } else {
                    // non ascii range: a UTF-8 character, or double byte.
                    int utf8Length = (bytes[i] & 0xE0) == 0xC0 ? 2 : (bytes[i] & 0xF0) == 0xE0 ? 3 : (bytes[i] & 0xF8) == 0xF0 ? 4 : 1;
                    // The whole sequence must fit in the buffer. A truncated UTF-8 sequence, or
                    // any other charset, falls through to the double-byte checks below.
                    if ("UTF-8".equals(style.charset) && i + utf8Length <= bytes.length)
                    {
                        // UTF-8: the lead byte gives the length of the character.
                        try {
                            String s = new String(bytes, i, utf8Length, style.charset);
                            i += utf8Length;
                            appendText(s, style, callback);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            ++i;
                        }
                    } else if (i < bytes.length - 1 && (bytes[i + 1] & 0xFF) > 0x39)
                    {
                        try {
                            String s = new String(bytes, i, 2, style.charset);
                            i += 2;
                            appendText(s, style , callback);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            ++i;
                        }
                    } else if (i < bytes.length - 3 && (bytes[i + 1] & 0xFF) < 0x40
                            && (bytes[i + 2] & 0xFF) > 0x80 && (bytes[i + 3] & 0xFF) < 0x40)
                    {
                        // GB18030
                        try {
                            String s = new String(bytes, i, 4, style.charset);
                            i += 4;
                            appendText(s, style, callback);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            ++i;
                        }
                    } else {
                        // ignore the byte.
                        ++i;
                    }
                }
            }
        }
    }

    /**
     * Only queues cells; nothing is printed until a newline, a feed command or a wrap flushes the
     * line.
     */
    public void drawText(String text ,RenderCallback callback) {
    	appendText(text, style , callback);
    }
    
    /**
     * Like drawText, but each character gets its own bitmap sized from the measured glyph and the
     * style's scales.
     */
    public void drawCharBitmaps(String text, RenderCallback callback) {
    	appendCharBitmaps(text, style, callback);
    }
    
    /**
     * Applies the given font name and size for this text only. Afterwards it restores the previous
     * typeface and size through setTypeface and setSize, not through the font name.
     */
    public void drawTextWithFont(String text, String fontType, float charSize, 
    		RenderCallback callback) {
    	new TextStyle(width, context, typeface);
    	Typeface oldTypeface =  style.typeface;
    	float oldSize = style.getSize() ;
    	style.setFontName(fontType);
    	style.setSize(charSize);
    	appendText(text, style, callback);
    	style.setTypeface(oldTypeface);
    	style.setSize(oldSize);
    }

    /**
     * One queued item per character or bitmap. At flush the glyph is drawn onto bitmap through
     * canvas, and then a slice of bitmap is scaled into the line at x, advance wide and
     * glyphHeight tall.
     */
    class GlyphCell {
        public char character;
        public boolean hidden = false;
        public float x;
        /**
         * Absolute font descent; the glyph baseline is drawn at cellHeight minus this value inside
         * the cell bitmap.
         */
        public float descent;
        public boolean inverted;
        /**
         * Measured width of the glyph, compared with advance at flush to choose the source slice.
         */
        public float glyphWidth;
        public float glyphHeight;
        public float cellHeight;
        /**
         * Width the cell takes in the line bitmap, not counting leftSpacing and rightSpacing.
         */
        public float advance;
        public Paint paint;
        public Bitmap bitmap;
        public Canvas canvas;
        public int kind;
    }

    /**
     * Cell sizes come from the style rather than from the glyph. For example, with charWidth 24
     * and charHeight 24, 'A' gets h 12 and v 24. A non-ASCII character keeps 24 when advanceMode
     * is on and uses getSize() for both sides when it is off.
     */
    private void appendText(String text, TextStyle style1  , RenderCallback callback) {
        char[] characters = text.toCharArray();
        for (int i = 0; i < characters.length; ++i) {
            if (characters[i] == '\n')
            {
                newLine(callback);
                continue;
            } else if (characters[i] == '\0')
                continue;
            float h = style1.charWidth;
            float v = style1.charHeight;
            if (characters[i] < 128) {
                // halfwidth.
                h /= 2;
            } else //noinspection StatementWithEmptyBody
                if (style1.advanceMode) {
            } else {
                // advance mode off: use the font size.
                h = style1.getSize();
                v = style1.getSize();
            }
            // set line height.
            if (cursor.y < v) {
                cursor.y = v;
            }

            // The wrap test counts leftSpacing but not rightSpacing. After the flush, cursor.y is
            // back at lineSpacing, so the new line's height has to be raised again.
            if (cursor.x + h + style1.leftSpacing > style1.leftMargin + style1.printWidth)
            {
                newLine(callback);

                if (cursor.y < v) {
                    cursor.y = v;
                }
            }

            GlyphCell cell = new GlyphCell();
            // All text cells from one style share the style's scratch bitmap. This works because
            // flushLine redraws each cell onto it just before copying it into the line.
            cell.bitmap = style1.glyphBitmap;
            cell.canvas = style1.glyphCanvas;

            cell.x = cursor.x;
            // cell.x excludes leftSpacing, but the cursor moves past both spacings and the
            // advance.
            cursor.x += style1.leftSpacing + h + style1.rightSpacing;
            cell.descent = Math.abs(style1.paint.getFontMetrics().descent);
            cell.paint = style1.paint;

            cell.character = characters[i];
            cell.inverted = style1.inverted;
            cell.glyphWidth = style1.paint.measureText(characters, i, 1);
            cell.cellHeight = style1.cellHeight;
            cell.glyphHeight = v;
            cell.advance = h;
            cell.kind = style1.scaleBase;

            cells.add(cell);
        }
    }
    
    /**
     * The width is the measured glyph times widthScale / scaleBase; for example a glyph measuring
     * 10 with widthScale 2 and scaleBase 1 takes 20. The height is cellHeight scaled the same way
     * by heightScale.
     */
    private void appendCharBitmaps(String text, TextStyle style1 , RenderCallback callback) {
    	char[] characters = text.toCharArray();
        for (int i = 0; i < characters.length; ++i) {
            if (characters[i] == '\n')
            {
                newLine(callback);
                continue;
            } else if (characters[i] == '\0')
                continue;
            // calculate the glyph size.
            float h = style1.paint.measureText(characters, i, 1) * style1.widthScale / style1.scaleBase;
            float v = style1.cellHeight * style1.heightScale / style1.scaleBase;

            float trailing = h;
            float tall = v;

            // advance the line.
            if (cursor.y < tall) {
                cursor.y = tall;
            }

            if (cursor.x + trailing + style1.leftSpacing > style1.leftMargin + style1.printWidth) {
                newLine(callback);

                // for newly created line, also set the line height.
                if (cursor.y < tall) {
                    cursor.y = tall;
                }
            }

            GlyphCell cell = new GlyphCell();
            cell.x = cursor.x;
            cursor.x += style1.leftSpacing + trailing + style1.rightSpacing;
            cell.descent = Math.abs(style1.paint.getFontMetrics().descent);
            cell.paint = style1.paint;
            cell.character = characters[i];
            cell.inverted = style1.inverted;
            cell.glyphWidth = style1.paint.measureText(characters, i, 1);
            cell.cellHeight = style1.cellHeight;
            cell.glyphHeight = tall;
            cell.advance = trailing;
            cell.kind = style1.scaleBase;
            // Unlike appendText, each cell here gets its own scratch bitmap, measured width by
            // cellHeight.
            cell.bitmap = Bitmap.createBitmap((int)cell.glyphWidth, (int)cell.cellHeight, Bitmap.Config.ARGB_8888);
            cell.canvas = new Canvas(cell.bitmap);
            cells.add(cell);
        }
    }

    /**
     * Moves x to the next multiple of 96 pixels counted from 0, not from leftMargin. For example x
     * 100 becomes 192, while x 96 or 0 stays put because the loop only runs while w is below x.
     * Reaching the right edge clamps x there and flushes the line.
     */
    private void tab(RenderCallback callback) {
        float w = 0;
        while (w < cursor.x)
        {
            w += 8 * 12 ;
            if (w >= style.leftMargin + style.printWidth)
            {
                w = style.leftMargin + style.printWidth;
                break;
            }
        }
        cursor.x = w;
        if (cursor.x == style.leftMargin + style.printWidth)
        {
            newLine(callback);
        }
    }

    /**
     * nextFeed adds that many blank pixels under the glyphs; the bitmap height is nextFeed +
     * cursor.y, truncated to an int.
     */
    private void flushLine(float nextFeed, RenderCallback callback) {
        float adv = 0;

        // recreate the line bitmap when its height changes.
        if (lineBitmap == null || lineBitmap.getHeight() != (int)(nextFeed + cursor.y)) {
            lineBitmap = Bitmap.createBitmap(width, (int)(nextFeed + cursor.y), 
            		Bitmap.Config.ARGB_8888);
            lineCanvas = new Canvas(lineBitmap);
            // Clears the anti-alias and bitmap-filter flags on every draw, so scaled glyphs keep
            // hard pixel edges.
            lineCanvas.setDrawFilter(new android.graphics.PaintFlagsDrawFilter(0, 
            		Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        }

        // The reused bitmap still holds the previous line, so it is wiped to white first.
        lineCanvas.drawColor(Color.WHITE);

        // adv shifts every cell. The span is the last cell's x + advance minus the first cell's x.
        // Justification 1 centers: with printWidth 384 and a span of 100, adv is 142.
        // Justification 2 right-aligns, giving 284. Any other value leaves adv at 0.
        if (cells.size() != 0) {
            if (style.justification == 0)
            	adv = 0;
            else if (style.justification == 1)
            	adv = (style.printWidth - (cells.get(cells.size()-1).x + 
            			cells.get(cells.size() - 1).advance - cells.get(0).x)) / 2;
            else if (style.justification == 2)
                adv = style.printWidth - (cells.get(cells.size()-1).x + 
                		cells.get(cells.size() - 1).advance - cells.get(0).x);
        }
        for (GlyphCell cell : cells) {
            if (!cell.hidden)
            {
                // The glyph is centered horizontally in its scratch bitmap. Inverted cells get a
                // black fill and white text, and the paint goes back to black afterwards because
                // the paint is shared with the style.
                if (!cell.inverted) {
                    cell.canvas.drawColor(Color.WHITE);
                    cell.canvas.drawText(new char[]{cell.character }, 
                    		0, 1, (cell.bitmap.getWidth() - cell.glyphWidth) / 2, 
                    		cell.cellHeight - cell.descent , cell.paint);
                } else {
                    cell.canvas.drawColor(Color.BLACK);
                    cell.paint.setColor(Color.WHITE);

                    cell.canvas.drawText(new char[]{cell.character }, 
                    		0, 1, (cell.bitmap.getWidth() - cell.glyphWidth) / 2, 
                    		cell.cellHeight - cell.descent , cell.paint);

                    cell.paint.setColor(Color.BLACK);
                }
            }
            // if the glyph bitmap is wider than advance
            if (cell.glyphWidth > cell.advance) {
                lineCanvas.drawBitmap(cell.bitmap, 
                		(new Rect((int)((cell.bitmap.getWidth() - cell.glyphWidth) / 2),
                		 0, (int)((cell.bitmap.getWidth() + cell.glyphWidth) / 2)
                		, cell.bitmap.getHeight())), new RectF(cell.x + adv, cursor.y - cell.glyphHeight
                		, cell.x + adv + cell.advance, cursor.y), cell.paint);
            }
            else {
                lineCanvas.drawBitmap(cell.bitmap, (new Rect((int) ((cell.bitmap.getWidth() - cell.advance) / 2)
                		, 0, (int)((cell.bitmap.getWidth() + cell.advance) / 2)
                		, cell.bitmap.getHeight()))
                		, new RectF(cell.x + adv, cursor.y - cell.glyphHeight, cell.x + adv + cell.advance, cursor.y), 
                		cell.paint);
            }
        }
        cells.clear();

        // Margin commands received during the line take effect here, for the next line.
        style.leftMargin = originX ;
        style.printWidth  = originY ;

        cursor.y = style.lineSpacing;
        cursor.x  = style.leftMargin ;

        // The encoded line is kept in lastImage and then sent with the callback.
        lastImage = BitmapEncoder.encode(lineBitmap);
        sink.send(lastImage,callback );
    }

    private void newLine(RenderCallback callback) {
        flushLine(0, callback);
    }

    private void resetLineSpacing() {
         // Sets the minimum line height, which also becomes the starting cursor.y after each
         // flush, back to 30 pixels.
         style.lineSpacing = 30;
    }

    /**
     * Handles a one-byte control code (HT or LF).
     * @return true if the byte was consumed
     */
    private boolean handleSingleByte(byte civalue, RenderCallback callback) {
    	
        // Only HT (9) and LF (10) are consumed; any other byte returns false so longer forms are
        // tried.
        switch (civalue) {
        case 9:
            tab(callback);
            break;
        case 10:
            newLine(callback);
            break;
        default:
            return false;
        }
        
        return true;
    }

    private boolean handleTwoBytes(byte civalue1, byte civalue2, RenderCallback callback) {
        switch (civalue1)
        {
            // FS 0x2e is consumed with no effect. Every GS pair returns false so GS sequences
            // reach the three- and four-byte handlers.
            case FS:
                if (civalue2 == 0x2e)
                {
                    // two-byte no-op
                    return true;
                }
                else
                    return false;

            case GS:
                return false;

            case ESC:
                switch (civalue2)
                {
                    case 0x40:
                        // ESC 0x40 resets the style and discards the queued, unprinted cells.
                        reset(callback);
                        return true;

                    case 0x32:
                        resetLineSpacing();
                        return true;

                    case 0x26:
                        // two-byte no-op
                        return true;

                    default:
                        return false;
                }
            default:
                return false;
        }
    }

    private void setCharSpacing(byte spacing) {
        // Masked to 0..255 so bytes above 0x7F are not negative.
        style.rightSpacing = spacing & 0xFF;
    }

    /**
     * Bit 3 sets bold, bit 4 double height, bit 5 double width and bit 7 underline; every call
     * also turns advanceMode on. For example 0x38 sets bold with both scales at 2.
     */
    private void applyModeFlags(byte mode) {
        if ((mode & 8) == 8)
        {
        	
        	style.bold = true;
        }
        else
        	style.bold = false;
        if ((mode & 0x10) == 0x10)
        {
        	style.heightScale = 2;
        }
        else
        	style.heightScale = 1;
        if ((mode & 0x20) == 0x20)
        {
        	style.widthScale = 2;
        }
        else
        	style.widthScale = 1;
        if ((mode & 0x80) == 0x80)
        {
        	style.underline = true;
        }
        else
        	style.underline = false;
        style.advanceMode = true;
	    style.applyStyle();
    }
    
    private void setEmphasis(byte mode) {
        // Any value except 0 and the ASCII digit '0' turns underline on.
        if (mode != 0 && mode != '0')
        {
        	style.underline = true;
        }
        else
        	style.underline = false;
	    style.applyStyle();
    }

    private void setLineSpacing(byte spacing) {
    	style.lineSpacing = spacing & 0xFF;
    }

    private void setReverse(byte mode) {
        // Bit 0 of the argument alone sets or clears style.bold.
        if ((mode & 1) == 1)
            // don't change the emphasize attribute.
        	style.bold = true;
        else
        	style.bold = false;
	    style.applyStyle();
    }

    private void setJustification(byte justification) {
        // Takes the raw values 0-2 or the ASCII digits '0'-'2'; any other value leaves
        // justification unchanged.
        if (justification == 0 || justification == '0')
        {
        	style.justification = 0;
        }
        else if (justification == 1 || justification == '1')
        {
        	style.justification = 1;
        }
        else if (justification == 2 || justification == '2')
        {
        	style.justification = 2;
        }
    }

    private boolean handleThreeBytes(byte civalue1, byte civalue2, byte civalue3, RenderCallback callback) {
        switch (civalue1)
        {
            case ESC:
                switch (civalue2)
                {
                    case 0x45:
                        setReverse(civalue3);
                        return true;

                    case 0x20:
                        setCharSpacing(civalue3);
                        return true;

                    case 0x21:
                        applyModeFlags(civalue3);
                        return true;

                    case 0x2D:
                        setEmphasis(civalue3);
                        return true;

                    case 0x33:
                        setLineSpacing(civalue3);
                        return true;

                    case 0x4d:
                        return true;

                    case 0x4a:
                        // ESC 0x4a n flushes with n extra pixels; ESC 0x64 n flushes with n times
                        // lineSpacing extra.
                        flushLine(civalue3 & 0xFF, callback);
                        return true;

                    case 0x64:
                        flushLine((civalue3 & 0xFF) * style.lineSpacing, callback);
                        return true;

                    case 0x47:
                        setReverse(civalue3);
                        return true;

                    case 0x61:
                        setJustification(civalue3);
                        // The alignment is applied to the rendered lines and also forwarded to the
                        // sink as the raw three bytes.
                        sink.send(new byte[]{(byte)0x1b, (byte)0x61, civalue3 }, callback);
                        return true;

                    case (byte)0x52:
                        return true;

                    default:
                        return false;
                }
            case FS:
                switch (civalue2)
                {
                    case 0x21:
                        applyModeFlags(civalue3);
                        return true;

                    case 0x43:
                        setFontFace(civalue3);
                        return true;

                    case 0x57:
                        // set text advance mode.
                        setAdvanceMode(civalue3);
                        return true;

                    default:
                        return false;
                }

            case DLE:
                if (civalue2 == 0x04)
                {
                    // DLE 0x04 n is not rendered but forwarded as is.
                    sink.send(new byte[]{(byte)0x10, (byte)0x04, civalue3}, callback);
                    return true;
                }
                else
                    return false;
            case GS:
                switch (civalue2)
                {
                    case 0x66:
                    case 0x77:
                    case 0x68:
                    case 0x48:
                        // These four GS commands are forwarded unchanged through emitBytes.
                        emitBytes(new byte[] {civalue1, civalue2, civalue3}, 0, 3, callback);
                        return true;

                    case 0x21:
                        setFontScale(civalue3);
                        return true;

                    case 0x42:
                        setFontSmoothing(civalue3);
                        return true;
                        
                    case 0x49:
                    	sink.send(new byte[]{(byte)0x1d, (byte)0x49 , civalue3 }, callback);
                    	return true;

                    default:
                        return false;
                }
            default:
                return false;
        }
    }

    public void setAdvanceMode(byte mode) {
    	// Only bit 0 matters. With the mode off, full-width characters in appendText use the font
    	// size for both dimensions.
    	if ((mode & 1) == 1)
    	{
    		style.advanceMode = true;
    	}
    	else
    		style.advanceMode = false;
    }
    
    private void setFontSmoothing(byte mode) {
        // Bit 0 sets style.inverted, which flushLine reads to draw white glyphs on black.
        if ((mode & 1) == 1)
        	style.inverted = true;
        else
        	style.inverted = false;
    }

    private void setFontScale(byte mode) {
        // The high nibble plus one gives the width scale and the low nibble plus one the height
        // scale. For example 0x11 gives 2 and 2, and 0x70 gives width 8 and height 1.
        int widthScale = (mode & 0xF0) / (0xF + 1) + 1;
        int heightScale = (mode & 0x0F) + 1;

        style.heightScale = heightScale;
        style.widthScale = widthScale;
        style.advanceMode = true;
	    style.applyStyle();
    }

    private void setMarginLeft(byte civalue2, byte civalue3) {
        // Little-endian 16-bit value: for example 0x40 0x00 is 64. With width 384 and originY 384,
        // originX becomes 64 and originY shrinks to 320.
        int val = ((int)civalue2 & 0xFF) | (((int)civalue3 & 0xFF) << 8);
        if (val < width)
            originX = val;
        else
        	originX = width;
        if (width-originX < originY)
        {
            originY = width-originX;
        }
    }

    private void setMarginTop(byte civalue2, byte civalue3) {
        // Sets originY, which is later used as the print width, and then shrinks originX so the
        // pair still fits in width.
        int val = ((int)civalue2 & 0xFF) | (((int)civalue3 & 0xFF) << 8);
        if (val < width)
            originY = val;
        else
        	originY = width;
        if (width-originX < originY)
        {
            originX = width-originY;
        }
    }

    private void setAbsolutePosition(byte civalue2, byte civalue3) {
        int val = ((int)civalue2 & 0xFF) | (((int)civalue3 & 0xFF) << 8);
        // Clamped to width. Justification is forced to 0 so the flush does not shift the absolute
        // position.
        if (val < width)
            cursor.x = val;
        else
        	cursor.x = width;
        style.justification = 0;
    }
    
    public void setFontFace(byte mode) {
    	// 0 or 'H' selects GB18030, 1 or 'I' BIG5, and 2 or 'P' UTF-8. Other values keep the
    	// current charset.
    	if (mode == 0 || mode == 'H')
        {
        	style.charset ="GB18030" ;
        }
        if (mode == 1 || mode == 'I')
        {
        	style.charset ="BIG5";
        }
        if (mode == 2 || mode == 'P')
        {
        	style.charset = "UTF-8";
        }

    }
    
    private void moveRelative(byte civalue2, byte civalue3) {
        float px = cursor.x;
        // Both bytes are masked, so the offset is 0..65535 and can only move right. The result is
        // clamped to width.
        float x = ((int)civalue2 & 0xFF) | (((int)civalue3 & 0xFF) << 8);
        if (px + x < width)
            cursor.x = px + x ;
        else
            cursor.x  = width;
    }

    private void setFontSpacing(byte left, byte right) {
        style.leftSpacing = left & 0xFF;
        style.rightSpacing = right & 0xFF;
    }
    
    private boolean handleFourBytes(byte civalue1, byte civalue2, byte civalue3, byte civalue4) {
        switch (civalue1)
        {
            // 0x1c and 0x1d are the FS and GS bytes written as literals.
            case 0x1c:
                switch (civalue2)
                {
                    case 0x53:
                        setFontSpacing(civalue3, civalue4);
                        return true;

                    default:
                        return false;
                }
                
            case 0x1d:
                switch (civalue2)
                {
                    case 0x4c:
                        setMarginLeft(civalue3, civalue4);
                        return true;

                    case 0x57:
                        setMarginTop(civalue3, civalue4);
                        return true;

                    default:
                        return false;
                }
                
            case ESC:
                switch (civalue2)
                {
                    case 0x24:
                        setAbsolutePosition(civalue3, civalue4);
                        return true;

                    case 0x5C:
                        moveRelative(civalue3, civalue4);
                        return true;

                    default:
                        return false;
                }

            default:
                return false;
        }
    }

    /**
     * ESC 0x44 is followed by a NUL-terminated list, consumed through its terminator: ESC 0x44 8
     * 16 0 returns 5. The stops are not stored, so tab() keeps its fixed 96-pixel step. A list
     * with no terminator reads past the end and returns 0.
     */
    private int parseTabStops(int offset, byte[] bytes) {
        try {
            if(bytes[offset + 0] == ESC && bytes[offset + 1] == 0x44)
            {
                int i = 0;
                for(; bytes[offset + 2 + i] != 0; ++i) ;
                return i + 3;
            }
            return 0;
        } catch(Exception e) {
            return 0;
        }
    }

    private int parseCut(int i, byte[] bytes, RenderCallback callback) {
        try {
            // GS 0x56 is consumed without sending anything: 4 bytes when the third byte is 0x42, 3
            // otherwise.
            if (bytes[i] == GS && bytes[i + 1] == 0x56)
            {
                if (bytes[i + 2] == 0x42) {
                    // number of motion units.
                    return 2 + 2;
                }
                else {
                    // minimum number of motion units.
                    return 2 + 1;
                }
            }

            return 0;
        } catch (Exception ex) {
            return 0;
        }
    }


    private int parseStatus(int offset, byte[] bytes, RenderCallback callback) {
        try {
            // This four-byte sequence sends an empty byte array to the sink with the callback.
            if (bytes[offset + 0] == 0x1f && bytes[offset + 1] == 0x1b &&
                bytes[offset + 2] == 0x1f && bytes[offset + 3] == 0x53) {
                // handle the printer status, report to the caller
            	sink.send(new byte[]{}, callback);
                return 4;
            }
        } catch (Exception ex) {
        }
        return 0;
    }

    private int parseSpecialCode(int offset, byte[] bytes, RenderCallback callback) {
        try {
            if (bytes[offset    ] == 0x1f &&
                bytes[offset + 1] == 0x1b &&
                bytes[offset + 2] == 0x1f &&
                bytes[offset + 3] == 0x72) {
            	// Forwards a fixed 11 bytes beginning with the marker. If fewer remain, arraycopy
            	// throws and the method returns 0.
            	byte[] tmp = new byte[11] ;
            	System.arraycopy(bytes, offset, tmp, 0 , tmp.length) ;
                sink.send(tmp, callback);
                return tmp.length;
            }
        } catch (Exception ex) {
        }
        return 0;    }

    private int parseBarcode(int offset, byte[] bytes, RenderCallback callback) {
        try {
            // A type of 6 or less takes NUL-terminated data after three header bytes. The
            // forwarded command includes the terminator: GS 0x6b 4 'A' 'B' 0 gives 6 bytes, which
            // is also the consumed count.
            if (bytes[offset + 0] == 0x1d && bytes[offset + 1] == 0x6b &&
                bytes[offset + 2] <= 0x06) {
                // NUL-terminated barcode data.
                int i = 0;
                for (; bytes[offset + i + 3] != 0; ++i);
                byte[] cmd = new byte[i + 1 + 3];
                for (i = 0; i < cmd.length; ++i)
                {
                    cmd[i] = bytes[offset + i];
                }
                sink.send(cmd, callback);
                return i;
            } else if (bytes[offset + 0] == 0x1d && bytes[offset + 1] == 0x6b &&
                bytes[offset + 2] > 0x06) {
                // length-prefixed barcode data.
                int i = 0;
                // Other types carry a length byte at offset + 3, so the command is four header
                // bytes plus that many data bytes.
                byte[] cmd = new byte[4 + (((int)bytes[offset + 3]) & 0xFF)]   ;
                for (i = 0; i < cmd.length; ++i)
                {
                    cmd[i] = bytes[offset + i];
                }
                sink.send(cmd, callback) ;

                return i;
            }
        } catch (Exception ex) {
        }
        return 0;
    }

    private int parseBitImage(int offset, byte[] bytes, RenderCallback callback) {
        try {
            if (bytes[offset + 0] == 0x1b && bytes[offset + 1] == 0x2a) {
                int len = 0;

                // Modes 0 and 1 use one byte per column and modes 0x20 and 0x21 three. The column
                // count is little-endian at offset + 3: mode 0x21 with 0x10 0x00 gives 16 columns,
                // 48 data bytes and 53 in total. Other modes consume only the 5 header bytes.
                if (bytes[offset + 2] == 0x00 || bytes[offset + 2] == 0x01) {
                    // one byte per column
                    len = (((int)bytes[offset + 4]) & 0xFF) << 8 | (((int)bytes[offset + 3]) & 0xFF);
                } else if (bytes[offset + 2] == 0x20 || bytes[offset + 2] == 0x21) {
                    // three bytes per column
                    len = (((int)bytes[offset + 4]) & 0xFF) << 8 | (((int)bytes[offset + 3]) & 0xFF);
                    len *= 3;
                }

                // A truncated image returns 0 and is not forwarded.
                if (5 + len > bytes.length - offset) {
                    return 0;
                }

                byte[] b = new byte[5 + len];
                System.arraycopy(bytes, offset, b, 0, b.length);

                sink.send(b, callback);
                return b.length;
            }
        } catch (Exception ex) {
        }
        return 0;
    }

    private int parseGsParenA(int offset, byte[] bytes, RenderCallback callback)
    {
        try {
            if (bytes[offset + 0] == 0x1d && bytes[offset + 1] == 0x28 &&
                bytes[offset + 2] == 0x41)
            {
                // GS 0x28 0x41 is forwarded as exactly 7 bytes; GS 0x28 0x45 below is forwarded as
                // 9.
                byte[] cmd = new byte[7];
                System.arraycopy(bytes, offset, cmd, 0, 7);
            	sink.send(cmd, callback);
            	return cmd.length;
            }
        } catch (Exception ex) {
        }
        return 0;
   }

    private int parseGsParenE(int offset, byte[] bytes, RenderCallback callback)
    {
        try {
            if (bytes[offset + 0] == 0x1d && bytes[offset + 1] == 0x28 &&
                bytes[offset + 2] == 0x45)
            {
                byte[] cmd = new byte[9];
                System.arraycopy(bytes, offset, cmd, 0, 9);
            	sink.send(cmd, callback);
            	return cmd.length;
            }
        } catch (Exception ex) {
        }
        return 0;
   }

    /**
     * The caller's bitmap is copied into the line at its own size, because glyphWidth equals
     * advance. Its canvas points at a separate blank bitmap, so the fill and the '\0' draw in
     * flushLine never touch the caller's pixels.
     */
    private void appendBitmap(Bitmap bitmap, TextStyle style , RenderCallback callback) {
        if (bitmap == null)
        	return ;
       
            // calculate the glyph size.
            float h = bitmap.getWidth()	  ;
            float v = bitmap.getHeight() ;

            float trailing = h;
            float tall = v;

            // advance the line.
            if (cursor.y < tall)
            {
                cursor.y = tall;
            }

            if (cursor.x + trailing + style.leftSpacing > style.leftMargin + style.printWidth)
            {
                newLine(callback);

                // for newly created line, also set the line height.
                if (cursor.y < tall)
                    cursor.y = tall ;
            }

            GlyphCell cell = new GlyphCell();
            cell.bitmap=bitmap;
            cell.canvas =  new Canvas(Bitmap.createBitmap(   bitmap.getWidth(), bitmap.getHeight() , Bitmap.Config.ARGB_8888   ));
            cell.x = cursor.x;
            cursor.x += style.leftSpacing + trailing + style.rightSpacing;
            cell.descent = 0 ;
            cell.paint  =  style.paint ;
            cell.character ='\0' ;
            cell.inverted = style.inverted;
            cell.glyphWidth = h;
            cell.cellHeight = tall;
            cell.glyphHeight = tall;
            cell.advance = trailing;
            cell.kind = 1;
            cells.add(cell);
       
	}
    
    public void drawBitmap(Bitmap printBitmap, RenderCallback callback) {
    	appendBitmap(printBitmap, style, callback);
    }

    /**
     * Copies length bytes from offset into a new array before sending.
     */
    private void emitBytes(byte[] bytes, int offset, int length, RenderCallback callback) {
        byte[] cmd = new byte[length];
        System.arraycopy(bytes, offset, cmd, 0, length);
        sink.send(cmd, callback);
    }

    private int parseRasterImage(int offset, byte[] bytes   , RenderCallback callback) {
        try {
            if(bytes[offset + 0] == GS && bytes[offset + 1] == 0x76) {
                // xLen and yLen are little-endian 16-bit values at offsets 4-5 and 6-7, and the
                // bytes at offsets 2 and 3 are not checked. The product is computed as long
                // because 65535 × 65535 exceeds the int range. For example 48 × 100 gives a
                // 4808-byte command.
                int xLen = (((int)bytes[offset + 5] & 0xFF) << 8) | ((int)bytes[offset + 4] & 0xFF);
                int yLen = (((int)bytes[offset + 7] & 0xFF) << 8) | ((int)bytes[offset + 6] & 0xFF);

                long cmdLength = 8L + ((long) xLen * (long) yLen);
                if (cmdLength > bytes.length - offset) {
                    return 0;
                }

                byte[] cmd = new byte[(int) cmdLength];
                System.arraycopy(bytes, offset, cmd, 0, cmd.length);

                this.sink.send(cmd, callback);
                return cmd.length;
            }
            return 0;
        } catch(Exception e) {
            return 0;
        }
    }

}
