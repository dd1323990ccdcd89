/*
 * Opens a CameraX capture screen and turns content or file URIs into java.io.File objects. Both
 * openCamera() overloads set the same SimpleCameraX options with Glide as the image loader and
 * start it with OPEN_CAMERA_REQUESTCODE. The result intent goes to getCameraFile(), which reads
 * the output URI from MediaStore.EXTRA_OUTPUT. On API 29 and above, getFileFromUri() copies the
 * content into a cache file. On older versions it first tries to resolve a real path from the
 * document id or the _data column, and copies only when no path is found.
 */
package com.velleria.czl.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.luck.lib.camerax.SimpleCameraX;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PictureSelectorUtils {

    /**
     * Callers match this code in their result handling to recognise the camera result.
     */
    public static final int OPEN_CAMERA_REQUESTCODE = 10001;

    public static void openCamera(Activity activity) {
        // 自由配置选项
        SimpleCameraX camera = SimpleCameraX.of();
        camera.isAutoRotation(true);
        camera.setCameraMode(1);
        camera.isZoomCameraPreview(true);
        camera.setVideoFrameRate(25);//视频帧率
        // 3 * 1024 * 1024 = 3,145,728 bits per second.
        camera.setVideoBitRate(3 * 1024 * 1024);//视频比特率
        camera.isDisplayRecordChangeTime(true);//是否显示录制时长
        //加载图片
        camera.setImageEngine((context, url, imageView) -> Glide.with(context).load(url).into(imageView));
        camera.start(activity, OPEN_CAMERA_REQUESTCODE);
    }

    public static void openCamera(Fragment fragment) {
        // 自由配置选项
        SimpleCameraX camera = SimpleCameraX.of();
        camera.isAutoRotation(true);
        camera.setCameraMode(1);
        camera.isZoomCameraPreview(true);
        camera.setVideoFrameRate(25);//视频帧率
        camera.setVideoBitRate(3 * 1024 * 1024);//视频比特率
        camera.isDisplayRecordChangeTime(true);//是否显示录制时长
        //加载图片
        camera.setImageEngine((context, url, imageView) -> Glide.with(context).load(url).into(imageView));
        // requireContext() throws if the fragment is not attached, so call this only while it is
        // attached.
        camera.start(fragment.requireContext(), fragment, OPEN_CAMERA_REQUESTCODE);
    }

    public static File getFileFromUri(Context context, Uri uri) {
        // From Android Q on, the content is copied through the content resolver instead of
        // resolving a raw path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 高版本处理方式
            return createFileFromUri(context, uri);
        } else {
            // 低版本处理方式
            String filePath = getPathFromUri(context, uri);
            // The resolved path is not checked for existence; the copy fallback runs only when no
            // path string was found.
            File file = filePath != null ? new File(filePath) : null;
            // 当无法获取路径时，尝试使用内容流复制到缓存文件
            if (file == null) {
                file = createFileFromUri(context, uri);
            }
            return file;
        }
    }

    // 低版本 (API < 29) 获取文件路径的兼容方法
    private static String getPathFromUri(Context context, Uri uri) {
        String filePath = null;
        // Document URIs carry a "type:rest" id that decides how the path is found.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Document ids are expected in the form "type:rest"; ids without a colon give no path.
            String[] split = docId.split(":");
            if (split.length < 2) {
                return null;
            }
            String type = split[0];
            if ("primary".equalsIgnoreCase(type)) {
                // Example: "primary:DCIM/a.jpg" becomes "<external storage dir>/DCIM/a.jpg".
                filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + split[1];
            } else {
                // Non-primary ids are looked up by _id in the external Files table; for example
                // "image:42" queries _id = 42 and reads its _data column.
                Uri contentUri = MediaStore.Files.getContentUri("external");
                String selection = "_id=?";
                String[] selectionArgs = new String[]{split[1]};
                filePath = getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            filePath = getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        }
        return filePath;
    }

    /**
     * Returns "" when the display name cannot be found.
     */
    private static String getFileExtension(Context context, Uri uri) {
        String fileName = getFileName(context, uri);
        return fileName != null ? getFileExtensionFromName(fileName) : "";
    }

    /**
     * Takes the text after the last dot: "a.tar.gz" gives "gz", and "notes" gives "".
     */
    private static String getFileExtensionFromName(String fileName) {
        String fileExtension = "";
        int index = fileName.lastIndexOf('.');
        if (index != -1) {
            fileExtension = fileName.substring(index + 1);
        }
        return fileExtension;
    }

    // 低版本 (API < 29) 方法，查询 _data 列获取路径
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when _data is missing; the catch below turns that
                // into a null result, and the cursor is closed in every case.
                int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    private static File createFileFromUri(Context context, Uri uri) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);

            String fileExtension = getFileExtension(context, uri);
            // 创建临时文件
            File outputFile = new File(context.getCacheDir(), "temp_file_" + System.currentTimeMillis() + "." + fileExtension);
            // A null stream returns before any output file is opened.
            if (inputStream == null) {
                return null;
            }
            outputStream = new FileOutputStream(outputFile);

            // 使用 InputStream 和 OutputStream 将文件内容复制到临时文件中
            byte[] buffer = new byte[1024];
            int length;
            // read() returns -1 at end of stream, which ends the loop; a 0 return would also stop
            // it.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }

            // The cache copy is handed to the caller and is not deleted here.
            return outputFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getFileName(Context context, Uri uri) {
        DocumentFile documentFile = DocumentFile.fromSingleUri(context, uri);
        // Null when the URI cannot be wrapped; getName() itself may also return null.
        return documentFile != null ? documentFile.getName() : null;
    }

    public static File getCameraFile(Activity activity, Intent data) {
        if (data == null) {
            //操作错误或没有选择图片
            return null;
        }
        // A null result intent or a missing EXTRA_OUTPUT both give null.
        Uri uri = (Uri) data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (uri != null) {
            return getFileFromUri(activity, uri);
        }
        return null;
    }

}
