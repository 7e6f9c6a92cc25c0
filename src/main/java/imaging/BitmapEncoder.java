/*
 * Packs a bitmap into one ESC/POS GS v 0 raster command: an 8-byte header, then one bit per pixel,
 * row by row.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 把位图编码为 ESC/POS 光栅位图指令（GS v 0），深色像素为打印点
 */
public class BitmapEncoder {

    public static byte[] encode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Rows round up to whole bytes, so a width of 385 gives 49.
        int bytesPerRow = (width + 7) / 8;
        byte[] data = new byte[8 + bytesPerRow * height];
        data[0] = 0x1d;
        data[1] = 0x76;
        data[2] = 0x30;
        data[3] = 0;
        data[4] = (byte) (bytesPerRow & 0xff);
        data[5] = (byte) ((bytesPerRow >> 8) & 0xff);
        data[6] = (byte) (height & 0xff);
        data[7] = (byte) ((height >> 8) & 0xff);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int c = row[x];
                int gray = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                // A pixel prints only when it is mostly opaque and darker than mid grey.
                if (Color.alpha(c) > 127 && gray < 128) {
                    // The leftmost pixel is the high bit, so x = 10 sets 0x20 in byte 1 of its
                    // row.
                    data[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }
}
