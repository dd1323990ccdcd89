/*
 * Static helpers for the app's local files: parsing paths and names, reading and writing text,
 * copying, deleting, building records for converted works, saving into the system media library,
 * and sharing through the system chooser. Copies from a stream go through writeStream, which
 * creates missing parent directories and copies in 8 KB chunks. Most failures are caught here and
 * become a null or empty result, a deleted partial file, a toast or a listener callback; readfile
 * and copyFile(File, File) throw IOException instead. The media-store helpers branch on Android Q:
 * from Q on they insert a MediaStore row and stream into it, and before Q they write into the
 * public directory and broadcast a media scan.
 */
package com.velleria.czl.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.hjq.toast.Toaster;
import com.velleria.czl.network.bean.WorksFileBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 文件工具类：路径/文件名解析、读写、复制、删除、保存到相册与分享导出
 */
public class FileUtil {

    /**
     * FileProvider authority used by shareFile; FileProvider.getUriForFile only accepts an
     * authority declared by a provider in the manifest.
     */
    private static final String FILE_PROVIDER = "com.velleria.czl.fileprovider";

    // ---------------------------------------------------------------- 判断 / 创建 / 删除

    public static boolean isExist(String path) {
        // True for directories as well as files.
        return !StringUtil.isEmpty(path) && new File(path).exists();
    }

    /**
     * 目录是否存在
     */
    public static boolean isExistFolder(String path) {
        return !StringUtil.isEmpty(path) && new File(path).isDirectory();
    }

    public static void createDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent directories.
            dir.mkdirs();
        }
    }

    /**
     * 删除单个文件
     */
    public static void delFile(String path) {
        if (StringUtil.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // The isFile check means a directory path is left alone here; use deleteDir for
        // directories.
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * 删除目录下的全部内容，目录本身保留
     */
    public static void delAllFile(String path) {
        if (StringUtil.isEmpty(path)) {
            return;
        }
        // listFiles gives null when the path is not a directory or cannot be listed, so a missing
        // or plain-file path does nothing.
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // delAllFile and deleteDir call each other, so each subdirectory is emptied
                // depth-first before it is deleted.
                deleteDir(file.getAbsolutePath());
            } else {
                file.delete();
            }
        }
    }

    /**
     * 删除目录（连同目录本身）；是文件时删除该文件
     */
    public static void deleteDir(String path) {
        if (StringUtil.isEmpty(path)) {
            return;
        }
        File dir = new File(path);
        if (dir.isDirectory()) {
            // File.delete removes only empty directories, so the contents must go first.
            delAllFile(path);
        }
        // For a plain file the branch above is skipped and this deletes the file itself.
        dir.delete();
    }

    /**
     * 目录下的文件（不含子目录）
     */
    public static List<File> readfile(String dirPath) throws IOException {
        File dir = new File(dirPath);
        if (!dir.isDirectory()) {
            // A missing path or a plain file is reported as an exception, not as an empty list.
            throw new IOException("not a directory: " + dirPath);
        }
        List<File> list = new ArrayList<>();
        // Only direct children are returned, in the order listFiles gives, which is not sorted.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    list.add(file);
                }
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- 文件名 / 路径

    /**
     * 文件大小（字节），不存在为 0
     */
    public static long getFileSize(String path) {
        if (StringUtil.isEmpty(path)) {
            return 0;
        }
        File file = new File(path);
        // A directory or a missing file gives 0.
        return file.isFile() ? file.length() : 0;
    }

    public static long getFileSize(Context context, String path) {
        // The context is not used; this is the same as getFileSize(path).
        return getFileSize(path);
    }

    /**
     * 所在目录（不带末尾的 /）
     */
    public static String getPath(String path) {
        if (path == null) {
            return "";
        }
        int index = path.lastIndexOf('/');
        // Example: "/a/b/c.mp3" gives "/a/b"; "c.mp3" gives ""; "/c.mp3" gives "" because the
        // slash is at index 0.
        return index >= 0 ? path.substring(0, index) : "";
    }

    /**
     * 文件名（带扩展名），如 /a/b/c.mp3 → c.mp3
     */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        // With no slash lastIndexOf is -1, so the whole string is returned; a path ending in "/"
        // gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 地址中的文件名（带扩展名），去掉 ? 与 # 之后的部分
     */
    public static String getFileNameAndEx(String path) {
        // Example: "x/y/a.png?t=1#top" is cut to "x/y/a.png", giving "a.png".
        return getFileName(stripQuery(path));
    }

    /**
     * 去掉扩展名，如 c.mp3 → c
     */
    public static String getFileNameNoEx(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        // dot > 0 keeps names such as ".nomedia" whole; "a.b.mp3" gives "a.b".
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    public static String getFileNameWithoutSuffix(String fileName) {
        return getFileNameNoEx(fileName);
    }

    /**
     * 路径中不带扩展名的文件名，如 /a/b/c.mp3 → c
     */
    public static String extractFileName(String path) {
        return getFileNameNoEx(getFileName(path));
    }

    /**
     * 扩展名（不带 .，大小写不变），没有时为 ""
     */
    public static String getExtensionName(String fileName) {
        if (fileName == null) {
            return "";
        }
        // The last path segment is taken first, so a dot in a directory name such as "/a.b/c"
        // yields no extension.
        String name = getFileName(fileName);
        int dot = name.lastIndexOf('.');
        // A trailing dot ("c.") gives "". Unlike getFileNameNoEx, a leading dot counts here, so
        // ".nomedia" gives "nomedia".
        return dot >= 0 && dot < name.length() - 1 ? name.substring(dot + 1) : "";
    }

    public static String getFileSuffix(String fileName) {
        return getExtensionName(fileName);
    }

    /**
     * 地址中文件的扩展名，去掉 ? 与 # 之后的部分
     */
    public static String getExtensionNameFromUrl(String url) {
        return getExtensionName(stripQuery(url));
    }

    private static String stripQuery(String url) {
        if (url == null) {
            return "";
        }
        // The string is cut at the first '?' and then at the first '#'. Example: "a.mp3#x?y"
        // becomes "a.mp3#x", then "a.mp3".
        int q = url.indexOf('?');
        if (q >= 0) {
            url = url.substring(0, q);
        }
        int h = url.indexOf('#');
        if (h >= 0) {
            url = url.substring(0, h);
        }
        return url;
    }

    /**
     * txt、doc、docx、pdf（扩展名，小写）
     */
    public static boolean isTDPFileType(String extName) {
        // The comparison is case-sensitive, so callers must lower-case first; "PDF" gives false.
        return "txt".equals(extName) || "doc".equals(extName) || "docx".equals(extName) || "pdf".equals(extName);
    }

    /**
     * 把文件名中不能用的字符 \ / : * ? " < > | 和换行换成 _
     */
    public static String sanitizeFileName(String fileName) {
        if (fileName == null) {
            return "";
        }
        // Each listed character, including tabs, becomes '_', then spaces at both ends are
        // trimmed. Example: "a/b:c.txt" gives "a_b_c.txt". Replacing '/' also keeps a name from
        // creating subdirectories when it is joined to a directory.
        return fileName.replaceAll("[\\\\/:*?\"<>|\\r\\n\\t]", "_").trim();
    }

    /**
     * content:// 或 file:// 转为本地路径。A content uri without a readable file path is copied
     * into CommonConfig.getTmpPath(); null when it can't be read.
     */
    public static String getPathFromUriOnKitKat(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        // A null projection returns all columns. The cursor is closed by try-with-resources, and a
        // null cursor skips straight to the copy below.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (dataIndex >= 0) {
                    String data = cursor.getString(dataIndex);
                    // The DATA column can be missing (index -1), null or point at a path the app
                    // cannot read; only a readable path is returned directly.
                    if (data != null && new File(data).canRead()) {
                        return data;
                    }
                }
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0) {
                    name = cursor.getString(nameIndex);
                }
            }
        } catch (Exception e) {
            // Any query failure is swallowed so the code still tries to copy the stream.
            e.printStackTrace();
        }
        if (StringUtil.isEmpty(name)) {
            // With no display name the copy is named after the current milliseconds and has no
            // extension.
            name = String.valueOf(System.currentTimeMillis());
        }
        // A second uri with the same display name overwrites the earlier copy, because
        // FileOutputStream truncates the file.
        File target = new File(CommonConfig.getTmpPath(), sanitizeFileName(name));
        try (InputStream is = resolver.openInputStream(uri)) {
            if (is == null) {
                // openInputStream may return null; that and any I/O error give null.
                return null;
            }
            writeStream(is, target);
            return target.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // ---------------------------------------------------------------- 读写

    /**
     * 读取 assets 下的文本文件，失败为 ""
     */
    public static String readJson(Context context, String fileName) {
        try (InputStream is = context.getAssets().open(fileName)) {
            // The whole asset is read into memory and decoded as UTF-8.
            return new String(readBytes(is), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 读取本地文本文件，失败为 ""
     */
    public static String readTxt(String path) {
        if (StringUtil.isEmpty(path)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with '\n', so "\r\n" endings become '\n' and a trailing newline
                // is dropped.
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(line);
            }
        } catch (IOException e) {
            // On a read error, the lines read so far are returned.
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 写文本文件；append 为 true 时追加。The parent directory is created.
     */
    public static void saveFile(String path, String content, boolean append) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // FileWriter uses the platform default charset. A null content writes an empty file.
        try (FileWriter writer = new FileWriter(file, append)) {
            writer.write(content == null ? "" : content);
        } catch (IOException e) {
            e.printStackTrace();
            // Only a failed overwrite deletes the file; in append mode the content already there
            // is kept.
            if (!append) {
                file.delete();
            }
        }
    }

    public static void saveFileFromInternalStorage(String path, String content, boolean append) {
        saveFile(path, content, append);
    }

    /**
     * 保存图片：扩展名为 png 时存 PNG，否则存 JPEG（质量 100）
     */
    public static void saveBitmapToFile(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // The extension is compared case-insensitively, so "a.PNG" is stored as PNG; anything
        // else, such as "webp", is stored as JPEG.
        Bitmap.CompressFormat format = "png".equalsIgnoreCase(getExtensionName(path))
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(format, 100, os);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write leaves no partial file behind.
            file.delete();
        }
    }

    // ---------------------------------------------------------------- 复制

    public static void copyFile(File src, File dest) throws IOException {
        try (InputStream is = new FileInputStream(src)) {
            // dest is truncated or created, with its parent directories.
            writeStream(is, dest);
        }
    }

    /**
     * 复制本地文件，成功后回调 onSuccess(dest)，失败回调 onFailed(message)
     */
    public static void copyFile(String src, String dest, BizCallBackListener listener) {
        try {
            copyFile(new File(src), new File(dest));
            if (listener != null) {
                // onSuccess receives the destination path.
                listener.onSuccess(dest);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                // getMessage() can be null, so onFailed may receive null.
                listener.onFailed(e.getMessage());
            }
        }
    }

    /**
     * 用 FileChannel 复制文件，成功为 true
     */
    public static boolean fileChannelCopy(String src, String dest) {
        File destFile = new File(dest);
        File dir = destFile.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // A missing source throws FileNotFoundException inside the try and gives false.
        try (FileChannel in = new FileInputStream(src).getChannel();
             FileChannel out = new FileOutputStream(destFile).getChannel()) {
            // The whole source is sent in a single transferTo call, starting at offset 0.
            in.transferTo(0, in.size(), out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 把 raw 资源复制到 dir/fileName（已存在时不复制）
     */
    public static void copyFilesFromRaw(Context context, int rawId, String fileName, String dir) {
        File file = new File(dir, fileName);
        // Only existence is checked, not size or content; delete the file to force a fresh copy.
        if (file.exists()) {
            return;
        }
        rawResourceToFile(context.getResources(), rawId, file);
    }

    /**
     * 把 raw 资源写入 file（覆盖）
     */
    public static void rawResourceToFile(Resources resources, int rawId, File file) {
        try (InputStream is = resources.openRawResource(rawId)) {
            writeStream(is, file);
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
    }

    /**
     * The caller owns and closes the input stream; only the output stream is closed here.
     */
    private static void writeStream(InputStream is, File dest) throws IOException {
        File dir = dest.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream os = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
        }
    }

    /**
     * Reads until end of stream; the caller closes the stream.
     */
    private static byte[] readBytes(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int len;
        while ((len = is.read(buf)) != -1) {
            bos.write(buf, 0, len);
        }
        return bos.toByteArray();
    }

    // ---------------------------------------------------------------- 我的文件（格式转换）

    /**
     * A new file record: fileName is "<ms time>.<extension>", the title is the file name, the file
     * lives at getFileSavePath(bean).
     */
    public static WorksFileBean creatMyWorksFileBean(String extension) {
        return creatMyWorksFileBean(extension, null);
    }

    /**
     * 新建文件记录，标题为 title（为空时用文件名）
     */
    public static WorksFileBean creatMyWorksFileBean(String extension, String title) {
        WorksFileBean bean = new WorksFileBean();
        // Example: extension "pdf" gives "<current ms>.pdf". Two calls in the same millisecond
        // give the same name, and a null extension gives "<ms>.null".
        String fileName = System.currentTimeMillis() + "." + extension;
        bean.setFileName(fileName);
        bean.setFileTitle(StringUtil.isEmpty(title) ? fileName : title);
        // Creation time is written as local time, e.g. "yyyy-MM-dd HH:mm:ss".
        bean.setCreatTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        // getFileType lower-cases, so "PDF" and "pdf" both map to 1.
        bean.setFileType(getFileType(extension));
        bean.setDownloadFile("");
        return bean;
    }

    /**
     * 导入的文件：新建记录，标题为原文件名，扩展名取自 filePath
     */
    public static WorksFileBean saveImportFile(String filePath, String fileTitle) {
        // The extension keeps its case: "/x/Report.DOCX" gives fileName "<ms>.DOCX" and type 2.
        return creatMyWorksFileBean(getFileSuffix(filePath), fileTitle);
    }

    /**
     * 文件记录在本地的存放路径（作品目录 + 文件名）
     */
    public static String getFileSavePath(WorksFileBean bean) {
        // The works directory is created first so a later write to the returned path has its
        // parent.
        createDir(CommonConfig.getWorksPath());
        return bean.getFileLocalFileNamePath();
    }

    /**
     * WorksFileBean 的类型：1 pdf，2 Word，3 Excel，4 PPT，5 txt，7 图片，其他 0
     */
    private static int getFileType(String extension) {
        String ext = extension == null ? "" : extension.toLowerCase(Locale.ROOT);
        // Example: "XLSX" is lower-cased to "xlsx" and gives 3; a file with no extension gives 0.
        switch (ext) {
            case "pdf":
                return 1;
            case "doc":
            case "docx":
                return 2;
            case "xls":
            case "xlsx":
                return 3;
            case "ppt":
            case "pptx":
                return 4;
            case "txt":
                return 5;
            case "png":
            case "jpg":
            case "jpeg":
                return 7;
            default:
                return 0;
        }
    }

    // ---------------------------------------------------------------- 保存到系统媒体库

    /**
     * 保存图片到相册（Pictures）
     */
    public static void saveImageToGallery2(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            // A null bitmap only shows the failure toast.
            Toaster.show("保存失败");
            return;
        }
        // The image is always named and encoded as JPEG, whatever its source.
        String name = System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Q on, the row is inserted into Pictures through MediaStore and the bitmap
                // is streamed into its uri.
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    // A failed insert is turned into an exception so the catch below shows the
                    // failure toast.
                    throw new IOException("insert failed");
                }
                try (OutputStream os = context.getContentResolver().openOutputStream(uri)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                }
            } else {
                // Before Q the file is written straight into the public Pictures directory.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
                saveBitmapToFile(bitmap, file.getAbsolutePath());
                // saveBitmapToFile swallows its errors, so a missing or empty file is the only
                // sign of failure.
                if (!file.isFile() || file.length() == 0) {
                    throw new IOException("write failed");
                }
                // The scan broadcast makes the new file visible to gallery apps.
                scanFile(context, file);
            }
            Toaster.show("已保存到相册");
        } catch (Exception e) {
            e.printStackTrace();
            Toaster.show("保存失败");
        }
    }

    /**
     * 把文件加入系统媒体库：图片进相册，视频进 Movies，音频进 Music，其他进 Download
     */
    public static void saveToMediaStore(File file, Context context) {
        // The MIME type comes from the extension; unknown extensions give
        // "application/octet-stream" and go to Download.
        String mime = getMimeType(file.getName());
        if (mime.startsWith("video/")) {
            insertMedia(context, file, mime, Environment.DIRECTORY_MOVIES);
        } else if (mime.startsWith("image/")) {
            insertMedia(context, file, mime, Environment.DIRECTORY_PICTURES);
        } else if (mime.startsWith("audio/")) {
            insertMedia(context, file, mime, Environment.DIRECTORY_MUSIC);
        } else {
            insertMedia(context, file, mime, Environment.DIRECTORY_DOWNLOADS);
        }
    }

    /**
     * 保存视频到系统相册（Movies）
     */
    public static void saveVideoToMediaStore(File file, Context context) {
        // The MIME type is always "video/mp4", whatever the file's extension.
        insertMedia(context, file, "video/mp4", Environment.DIRECTORY_MOVIES);
    }

    private static void insertMedia(Context context, File file, String mime, String directory) {
        // A null or missing file only shows a toast.
        if (file == null || !file.exists()) {
            Toaster.show("保存失败，文件不存在");
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
                values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, directory);
                Uri collection;
                // The collection must match the MIME prefix chosen by the caller; anything that is
                // not video, image or audio goes to MediaStore.Downloads, which exists from Q on.
                if (mime.startsWith("video/")) {
                    collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (mime.startsWith("image/")) {
                    collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (mime.startsWith("audio/")) {
                    collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                }
                Uri uri = context.getContentResolver().insert(collection, values);
                if (uri == null) {
                    throw new IOException("insert failed");
                }
                // Both streams are closed even when the copy fails, and the failure reaches the
                // catch below.
                try (InputStream is = new FileInputStream(file);
                     OutputStream os = context.getContentResolver().openOutputStream(uri)) {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        os.write(buf, 0, len);
                    }
                }
            } else {
                // Before Q the file is copied into the public directory, overwriting a file of the
                // same name, and then scanned.
                File dest = new File(Environment.getExternalStoragePublicDirectory(directory), file.getName());
                copyFile(file, dest);
                scanFile(context, dest);
            }
            // The toast names the directory constant, e.g. "Movies".
            Toaster.show("已保存到" + directory);
        } catch (Exception e) {
            e.printStackTrace();
            Toaster.show("保存失败");
        }
    }

    private static void scanFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        // Only the pre-Q branches use this scan broadcast.
        context.sendBroadcast(intent);
    }

    private static String getMimeType(String fileName) {
        String ext = getExtensionName(fileName).toLowerCase(Locale.ROOT);
        // MimeTypeMap is asked first; the fixed table below covers only its null answers.
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime == null) {
            if ("mp4".equals(ext)) {
                mime = "video/mp4";
            } else if ("mp3".equals(ext)) {
                mime = "audio/mpeg";
            } else if ("jpg".equals(ext) || "jpeg".equals(ext)) {
                mime = "image/jpeg";
            } else if ("png".equals(ext)) {
                mime = "image/png";
            } else {
                mime = "application/octet-stream";
            }
        }
        return mime;
    }

    // ---------------------------------------------------------------- 导出 / 分享

    /**
     * 把文本写成 txt（临时目录，文件名为当前时间）并用系统分享发送
     */
    public static void exportTxt(String content, Activity activity) {
        if (StringUtil.isEmptyTrim(content)) {
            Toaster.show("没有可导出的内容");
            return;
        }
        // No separator is added between the temporary path and the time string.
        String path = CommonConfig.getTmpPath() + StringUtil.getCurrentTime() + ".txt";
        saveFile(path, content, false);
        File file = new File(path);
        // saveFile swallows write errors, so checking that the file exists is the only way to
        // detect a failed write.
        if (!file.isFile()) {
            Toaster.show("导出失败");
            return;
        }
        shareFile(activity, file, "text/plain");
    }

    /**
     * 用系统分享发送文件记录对应的本地文件
     */
    public static void exportPPT(Activity activity, WorksFileBean bean) {
        // Shares whichever file the record points at, with the MIME type the record derives from
        // its suffix.
        File file = new File(getFileSavePath(bean));
        if (!file.exists()) {
            Toaster.show("文件不存在");
            return;
        }
        shareFile(activity, file, bean.getReturnsTheTypeBasedOnTheSuffixName());
    }

    /**
     * Asks where to export: "保存到手机" answers position 0, "发送到微信" position 2 (the callers
     * treat 2 as WeChat and anything else as saving locally).
     */
    public static void exportPPT(Activity activity, OnItemsClickListener listener) {
        // Nothing is shown for a missing or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("导出")
                .setItems(new String[]{"保存到手机", "发送到微信"}, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        // Row index 1 ("发送到微信") is reported as 2 and row 0 as 0.
                        listener.onItemsClick(which == 1 ? 2 : 0);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static void shareFile(Activity activity, File file, String mime) {
        try {
            // getUriForFile throws when the file is outside the paths configured for the provider;
            // the catch below turns that into the failure toast.
            Uri uri = FileProvider.getUriForFile(activity, FILE_PROVIDER, file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(mime);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Without this grant the receiving app could not read the content uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, "导出"));
        } catch (Exception e) {
            e.printStackTrace();
            Toaster.show("导出失败");
        }
    }
}
