/*
 * Drives the Crop library's two-step flow: pick an image, then crop it to a square of at most 480
 * by 480 pixels saved as cachePath/fileName. The start methods open the picker from the Activity
 * context or from the fragment. The host forwards its result data to handleActivityResult or
 * handleFragmentResult. After a successful pick they start the crop; when the crop result arrives,
 * they pass the output Uri to the CropCallback or show the error in a toast.
 */
package com.velritia.panda.common.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.soundcloud.android.crop.Crop;

import java.io.File;

/**
 * 裁剪图片Helper
 */
public class ImageCropHelper {
    private Context context;
    private Fragment fragment;

    public ImageCropHelper(Context context) {
        this.context = context;
    }

    public ImageCropHelper(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public void startPickImage() {
        // The context must be an Activity here and in the other Activity-based methods, or the
        // cast throws ClassCastException.
        Crop.pickImage((Activity) context);
    }

    public void startPickImageForResult(int requestCode) {
        Crop.pickImage((Activity) context, requestCode);
    }

    public void startPickImageFromFragment() {
        if (fragment != null) {
            Crop.pickImage(context, fragment);
        }
    }

    /**
     * cachePath and fileName are used only for the pick result, and callback only for the crop
     * result. A cancelled pick matches neither branch, so nothing happens.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, String cachePath, String fileName, CropCallback callback) {
        if (requestCode == Crop.REQUEST_PICK && resultCode == Activity.RESULT_OK) {
            cropImageFromActivity(data.getData(), cachePath, fileName);
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCropResult(resultCode, data, callback);
        }
    }

    public void handleFragmentResult(int requestCode, int resultCode, Intent data, String cachePath, String fileName, CropCallback callback) {
        if (requestCode == Crop.REQUEST_PICK && resultCode == Activity.RESULT_OK) {
            if (fragment != null) {
                cropImage(data.getData(), cachePath, fileName);
            }
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCropResult(resultCode, data, callback);
        }
    }

    private void cropImage(Uri sourceUri, String cachePath, String fileName) {
        Crop.of(sourceUri, Uri.fromFile(new File(cachePath, fileName))).withMaxSize(480, 480).asSquare().start(context, fragment);
    }

    private void cropImageFromActivity(Uri sourceUri, String cachePath, String fileName) {
        Crop.of(sourceUri, Uri.fromFile(new File(cachePath, fileName))).withMaxSize(480, 480).asSquare().start((Activity)context);
    }

    private void handleCropResult(int resultCode, Intent data, CropCallback callback) {
        if (resultCode == Activity.RESULT_OK) {
            // callback must be non-null for a successful crop. A cancelled crop matches neither
            // branch and is ignored.
            callback.onImageCropped(Crop.getOutput(data));
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(context, Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public interface CropCallback {
        void onImageCropped(Uri uri);
    }
}
