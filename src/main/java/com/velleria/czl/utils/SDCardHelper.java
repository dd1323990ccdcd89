package com.velleria.czl.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储卡路径。detectSecondStorage looks for a second (removable) storage; until one is found
 * getSecondStorageDirectory gives the primary external storage.
 */
public class SDCardHelper {

    private static String sSecondStorage;

    /**
     * 主外部存储根目录
     */
    public static String getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 查找第二存储设备的根目录（app 私有目录 .../Android/data/... 之前的部分）
     */
    public static void detectSecondStorage(Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        if (dirs == null) {
            return;
        }
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] == null) {
                continue;
            }
            String path = dirs[i].getAbsolutePath();
            int index = path.indexOf("/Android/");
            if (index > 0) {
                sSecondStorage = path.substring(0, index);
                return;
            }
        }
    }

    public static String getSecondStorageDirectory() {
        return sSecondStorage != null ? sSecondStorage : getExternalStorageDirectory();
    }
}
