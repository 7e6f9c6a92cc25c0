/*
 * Shrinks an image file into a JPEG in the app cache: it reads only the bounds first, picks a
 * power-of-two sample size, decodes at that size, writes at quality 80, then checks the output
 * size.
 */
package com.velritia.panda.common.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velritia.panda.MApplication;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片压缩为jpg（长边不超过1280），压缩后超过5M或无法解码时返回null
 */
public class ImageCompressUtils {
    private static final int MAX_SIDE = 1280;
    private static final long MAX_SIZE = 5 * 1024 * 1024;

    public static File compress(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only width and height, without allocating pixel memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        // Doubles until the long side fits: a 4000x3000 photo tries 4000, 2000, then 1000, ending
        // with sampleSize 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        // Timestamped name, so each call writes a new file into the cache directory.
        File jpgFile = new File(MApplication.getContext().getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(jpgFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Recycled on both the success and failure paths, after compress is done with it.
            bitmap.recycle();
        }
        return jpgFile.length() > MAX_SIZE ? null : jpgFile;
    }
}
