/*
 * Starts image loads through the shared ImageLoader and uses each view's tag to remember the last
 * URI requested for it.
 */
package com.velritia.panda.common.client.http;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import imageloader.ImageLoader;

public class ImageLoadHelper {

    /**
     * Skips null and a URI equal to the current tag, so rebinding a view with the same image
     * starts no new load.
     */
    public static void displayImageIfChanged(String uri, ImageView imageView) {
        if (uri == null || uri.equals(imageView.getTag())) {
            // 避免重复加载
            return;
        }
        imageView.setTag(uri);
        ImageLoader.getInstance().display(uri, imageView);
    }

    /**
     * Always loads, but still records the tag, so a later displayImageIfChanged call with the same
     * URI is skipped.
     */
    public static void displayImage(String uri, ImageView imageView) {
        if (uri == null) {
            return;
        }
        imageView.setTag(uri);
        ImageLoader.getInstance().display(uri, imageView);
    }

    public static void displayImageWithOptions(String uri, ImageView imageView, DisplayImageOptions options) {
        if (uri == null || uri.equals(imageView.getTag())) {
            return;
        }
        imageView.setTag(uri);
        ImageLoader.getInstance().display(uri, imageView, options);
    }

}
