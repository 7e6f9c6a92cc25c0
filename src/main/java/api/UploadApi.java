/*
 * Image upload entry point that forwards the file to ImageUploader.upload().
 */
package api;

import java.io.File;

import io.reactivex.Observable;
import upload.ImageUploader;

/**
 * 图片上传接口，同ImageUploader.upload()
 */
public class UploadApi {

    public static Observable<String> uploadImage(File file) {
        return ImageUploader.upload(file);
    }
}
