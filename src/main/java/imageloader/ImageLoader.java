/*
 * Wraps the Universal-Image-Loader singleton behind a lazily created facade of its own. Every call
 * goes through loader(), which initializes the library on first use with its default
 * configuration, built from the application context, so callers need no setup step. The display,
 * displayImage and static load overloads pass the URI and view straight to the library's
 * displayImage. loadImage fetches without a view and reports only through the listener.
 */
package imageloader;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.velritia.panda.MApplication;

/**
 * 网络图片加载，基于Universal-Image-Loader
 */
public class ImageLoader {
    private static ImageLoader instance;

    /**
     * Synchronized so that two threads calling this at the same moment cannot each see null and
     * create separate instances.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    private static com.nostra13.universalimageloader.core.ImageLoader loader() {
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // The init check runs on every call, so whichever method is called first performs the
        // one-time initialization, and later calls reuse the configured library.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(MApplication.getContext()));
        }
        return loader;
    }

    public void display(String uri, ImageView imageView) {
        loader().displayImage(uri, imageView);
    }

    public void display(String uri, ImageView imageView, DisplayImageOptions options) {
        loader().displayImage(uri, imageView, options);
    }

    /**
     * 同display
     */
    public void displayImage(String uri, ImageView imageView) {
        display(uri, imageView);
    }

    /**
     * 同display，显示后通过listener回调
     */
    public void displayImage(String uri, ImageView imageView, ImageLoadingListener listener) {
        loader().displayImage(uri, imageView, listener);
    }

    /**
     * 同display
     */
    public static void load(String uri, ImageView imageView) {
        loader().displayImage(uri, imageView);
    }

    /**
     * 加载图片，结果通过listener返回
     */
    public void loadImage(String uri, ImageLoadingListener listener) {
        loader().loadImage(uri, listener);
    }
}
