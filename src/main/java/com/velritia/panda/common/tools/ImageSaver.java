/*
 * Renders a View into an ARGB bitmap and writes it as a quality-90 JPEG. saveViewToAlbum builds a
 * path under the public Pictures directory, calls saveViewToFile, then either shows a failure
 * toast or asks the media scanner to index the file and shows the caller's message.
 */
package com.velritia.panda.common.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.velritia.panda.base.widget.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把控件画面保存为图片文件
 */
public class ImageSaver {

    private ImageSaver() {
    }

    /**
     * 把控件画面保存为 jpg 文件，失败返回 null
     */
    public static File saveViewToFile(View view, String path) {
        if (view.getWidth() == 0 || view.getHeight() == 0) { // 未显示的控件（如临时加载的布局）先按屏幕宽度排版
            // Width is forced to the screen width while height is left unspecified, so the view
            // takes whatever height its content needs.
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(path);
        File dir = file.getParentFile();
        // If the folder cannot be made, opening the stream below fails with an IOException and
        // null is returned.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Recycled after compress on both the success and failure paths.
            bitmap.recycle();
        }
    }

    /**
     * 把控件画面保存到相册，成功后提示 toast
     */
    public static File saveViewToAlbum(Context context, View view, String fileName, String toast) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = saveViewToFile(view, new File(dir, fileName).getAbsolutePath());
        if (file == null) {
            ToastUtils.showToast(context, "图片保存失败");
            return null;
        }
        // Asks the media scanner to index the new file so gallery apps list it.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtils.showToast(context, toast);
        return file;
    }
}
