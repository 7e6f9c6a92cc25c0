/*
 * Supplies one fixed folder path under external storage, and creates that folder with any missing
 * parents when it is asked for and absent.
 */
package com.velritia.panda.common.constant;

import android.os.Environment;

import java.io.File;

/**
 * 描述：文件夹
 */

public class DodopayDirectory {
    public static final String directoryPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/velritia/dodopay/";

    public static String getDirectory() {
        File file = new File(directoryPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        return directoryPath;
    }
}
