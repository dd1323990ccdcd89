/*
 * Turns a camera photo upright for the camera that took it and writes bitmaps to disk as JPEG; the
 * two methods share no state, so rotate first, then save.
 */
package com.velleria.czl.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照图片处理
 */
public class BitmapUtils {

    /**
     * 按摄像头的安装角度旋转拍出的照片，前置摄像头再做水平镜像
     *
     * @param id     摄像头 id
     * @param bitmap 照片，为 null 时原样返回
     * @return 新的图片；角度为 0 的后置摄像头返回原图
     */
    public static Bitmap setTakePicktrueOrientation(int id, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(id, info);
        } catch (RuntimeException e) {
            // An unreadable camera id leaves the photo unturned instead of failing.
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(info.orientation);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The mirror comes after the rotation, so a front camera at 270 degrees is turned,
            // then flipped left to right.
            matrix.postScale(-1, 1);
        }
        // A back camera at 0 degrees leaves the matrix as identity, so no copy is made.
        if (matrix.isIdentity()) {
            return bitmap;
        }
        // At 90 or 270 degrees the new bitmap's width and height swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 以 JPEG 保存到 path，覆盖原文件；失败时只打印
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
