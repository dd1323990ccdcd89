package com.velleria.czl.export;

import android.text.TextUtils;

/**
 * 文件上传（上海节点），用于视频、图片素材
 * Same upload as OSSService, to its own host.
 */
public class OSSShangHaiService {
    /**
     * Public and non-final, so the upload host can be reassigned at runtime.
     */
    public static String ossUrl = "https://oss-shanghai.upload-bucket.example";

    private static OSSShangHaiService mSelf;

    public static synchronized OSSShangHaiService instance() {
        if (mSelf == null) {
            mSelf = new OSSShangHaiService();
        }
        return mSelf;
    }

    /**
     * 上传文件，对象名为 目录/文件名.扩展名；成功时回调对象名和地址
     *
     * @param filePath   本地文件
     * @param remotePath 云端目录
     * @param fileName   文件名
     * @param extension  扩展名，为空时不加
     * @param unused     not used; callers pass null
     */
    public void upload(String filePath, String remotePath, String fileName, String extension, String unused, OSSServiceListener listener) {
        String key = remotePath + "/" + fileName + (TextUtils.isEmpty(extension) ? "" : "." + extension);
        OSSService.postFile(ossUrl, filePath, key, false, listener);
    }
}
