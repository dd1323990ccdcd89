/*
 * Static file helpers for an Android app: copying asset and disk files, zipping a file or folder
 * tree and unpacking archives from disk or from an asset stream, free-space checks, whole-file and
 * line-based text reads and writes, recursive deletes, and saving a Bitmap as an image. The
 * methods share no state, and each call stands alone. Most failures are logged through KLog and
 * reported as false, null, 0 or an empty list instead of being thrown. zip hands each top-level
 * child to the recursive zipFile, which builds entry names from the folder path, and both unzip
 * routines resolve every entry under the target and check it with isInsideDir before writing. The
 * line helpers read raw bytes and treat '\n' (0xA) as the line end, and deleteLines rewrites the
 * file in place.
 */
package com.velleria.czl.manager.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.StatFs;

import com.socks.library.KLog;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class FileManager {
    ///////////////////////////////////////////////
    /////////////// copy assets ///////////////////
    ///////////////////////////////////////////////

    private static final String TAG = "FileManager";

    /**
     * 通过文本资源获取文本文件并拷贝至指定目录
     *
     * @param context   context
     * @param descFile  目标文件
     * @param assetFile asset中文件
     */
    public static boolean copyAssetFile(Context context, String descFile, String assetFile) {
        KLog.d(TAG, "desc file = " + descFile + ", asset file = " + assetFile);
        // Returns false if the asset cannot be opened or read, or if either stream fails to close;
        // otherwise the target file is created or overwritten.
        int length = 0;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open(assetFile);
            // The buffer is sized from available() and filled by a single read, and then exactly
            // that many bytes are written to descFile.
            length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            fos = new FileOutputStream(descFile);
            fos.write(buffer, 0, length);
        } catch (IOException e) {
            KLog.e("", "", e);
            return false;
        } finally {
            try {
                if (null != is) {
                    is.close();
                }
                if (null != fos) {
                    fos.close();

                }
            } catch (IOException e) {
                KLog.e("", "", e);
                return false;
            }
        }
        return true;
    }

    // 复制单个文件
    public static boolean copy(String oldPath, String newPath) {
        InputStream inStream = null;
        FileOutputStream fs = null;
        try {
            File oldFile = new File(oldPath);
            if (!oldFile.exists()) {
                // A missing source counts as success, so callers cannot tell "nothing to copy"
                // apart from a finished copy.
                return true;
            }
            inStream = new FileInputStream(oldPath); // 读入原文件
            fs = new FileOutputStream(newPath);
            byte[] buffer = new byte[1444];
            int length;
            int byteSum = 0;
            // Streams in 1444-byte chunks until read returns -1, so the file is never held in
            // memory whole; byteSum is only a running total for console output.
            while ((length = inStream.read(buffer)) != -1) {
                byteSum += length;
                System.out.println(byteSum);
                fs.write(buffer, 0, length);
            }
            // These are closed explicitly so a close failure lands in the catch and yields false;
            // the closeQuietly calls in finally then only repeat the close.
            inStream.close();
            fs.close();
            return true;
        } catch (Exception e) {
            System.out.println("error  ");
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(inStream);
            closeQuietly(fs);
        }

    }

    ///////////////////////////////////////////////
    /////////////// zip and unzip /////////////////
    ///////////////////////////////////////////////

    /**
     * 压缩文件和文件夹
     *
     * @param srcFileString 要压缩的文件或文件夹
     * @param zipFileString 压缩完成的zip路径
     */
    public static boolean zip(String srcFileString, String zipFileString) {
        OutputStream out = null;
        BufferedOutputStream bos = null;
        ZipOutputStream zos = null;
        // result stays false unless at least one zipFile call succeeds, and finally deletes the
        // archive whenever it is false.
        boolean result = false;
        try {
            // 创建ZIP
            File zipFile = new File(zipFileString);
            // Creates missing parent folders so the FileOutputStream below can open the archive
            // path.
            if (!zipFile.getParentFile().exists()) {
                zipFile.getParentFile().mkdirs();
            }
            out = new FileOutputStream(zipFileString);
            bos = new BufferedOutputStream(out);
            zos = new ZipOutputStream(bos);
            // 打开要输出的文件
            File file = new File(srcFileString);
            // 判断文件是否存在
            boolean complete = file.exists();
            // 压缩文件
            if (complete) {
                // A single file becomes one entry named after the file. For a folder, each child
                // is zipped with an empty prefix, so the folder's own name is not part of the
                // entry names: /a holding b.txt and sub/c.txt gives entries "b.txt" and
                // "sub/c.txt".
                if (file.isFile()) { //文件
                    result = zipFile(file, "", zos);
                    complete = result;
                } else {//文件夹
                    File[] fileList = file.listFiles();
                    for (int i = 0; i < fileList.length; i++) {
                        result = zipFile(fileList[i], "", zos);
                        if (!result) {
                            complete = false;
                            break;
                        }
                    }
                }
            }
            // Reached when the source does not exist or when any child failed; the streams are
            // closed here and finally removes the partial archive.
            if (!complete) {
                try {
                    out.close();
                    bos.close();
                    zos.closeEntry();
                    zos.close();
                } catch (IOException e) {
                    KLog.e("", "", e);
                }
                return false;
            }

            // 空文件夹也返回true，但生成的zip文件会在finally中被删除
            zos.closeEntry();
            zos.close();
            return true;
        } catch (Exception e) {
            // Any other failure, such as the archive path not being writable, closes whatever
            // streams were opened and returns false.
            try {
                if (out != null) {
                    out.close();
                }
                if (bos != null) {
                    bos.close();
                }
                if (zos != null) {
                    zos.closeEntry();
                    zos.close();
                }
            } catch (IOException closeError) {
                KLog.e("", "", e);
            }
            return false;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                KLog.e("", "", e);
            }

            // Runs on every exit path. It deletes the archive when the source is missing, when an
            // entry failed, or when a folder had no children to add.
            if (!result) {
                File file = new File(zipFileString);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Adds srcFile to zos and recurses into folders, appending the folder name plus "/" to
     * entryPrefix at each level. An empty subfolder adds no entry and still counts as success. Any
     * IOException returns false, and the caller stops the whole archive.
     */
    private static boolean zipFile(File srcFile, String entryPrefix, ZipOutputStream zos) {
        byte[] buf = new byte[1024];
        int len;
        InputStream is = null;
        // 判断是不是文件
        try {
            if (srcFile.isDirectory()) {
                File[] fileList = srcFile.listFiles();
                // 有子文件和压缩
                for (int i = 0; i < fileList.length; i++) {
                    if (!zipFile(fileList[i], entryPrefix + srcFile.getName() + "/", zos)) {
                        return false;
                    }
                }
            } else {
                // 子文件的压缩
                is = new FileInputStream(srcFile);
                // Each file gets its own entry, is copied in 1 KB chunks and is closed before the
                // next entry starts, as ZipOutputStream needs.
                zos.putNextEntry(new ZipEntry(entryPrefix + srcFile.getName()));
                while ((len = is.read(buf)) != -1) {
                    zos.write(buf, 0, len);
                }
                zos.closeEntry();
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    KLog.e("", "", e);
                }
            }
        }
    }


    /**
     * 利用ZipFile实现解压缩<br/>
     *
     * @param inputPath  被压缩的文件路径
     * @param outputPath 解压缩的路径
     * @return boolean           返回值true表示解压缩成功，false表示解压缩失败
     */
    @SuppressWarnings("unchecked")
    public static boolean unZip(String inputPath, String outputPath) {

        // Normalises the target to end with a separator so that outputPath + entry name forms a
        // path under it.
        if (!outputPath.endsWith(File.separator)) {
            outputPath += File.separator;
        }

        int len;
        byte[] bs = new byte[1024];
        ZipFile zipFile = null;
        BufferedOutputStream bos = null;
        OutputStream fos = null;
        InputStream ins = null;
        try {
            // ZipFile reads the central directory, so entries are visited in archive order with
            // random access to each one's data.
            zipFile = new ZipFile(new File(inputPath));
            Enumeration entries = zipFile.entries();
            ZipEntry entry;
            String entryName;
            while (entries.hasMoreElements()) {
                entry = (ZipEntry) entries.nextElement();
                entryName = outputPath + entry.getName();
                File f = new File(entryName);
                // An entry whose resolved path leaves the target, for example "../x" under
                // "/data/out/", aborts the whole extraction with false. Files already written stay
                // on disk.
                if (!isInsideDir(outputPath, f)) {
                    throw new IOException("Zip entry outside target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    f.mkdirs();
                } else {
                    // Parent folders are created for file entries because an archive may list a
                    // file before, or without, an entry for its folder.
                    if (!f.getParentFile().exists()) {
                        f.getParentFile().mkdirs();
                    }
                    // A new stream pair is opened per file and closed after copying, so only the
                    // last file's streams remain for the cleanup below.
                    fos = new FileOutputStream(f);
                    bos = new BufferedOutputStream(fos);
                    ins = zipFile.getInputStream(entry);
                    while ((len = ins.read(bs)) > 0) {
                        bos.write(bs, 0, len);
                    }
                    bos.flush();
                    bos.close();
                }
            }
            return true;
        } catch (IOException e) {
            KLog.e("", "", e);
            try {
                if (fos != null) {
                    fos.close();
                }
                if (bos != null) {
                    bos.close();
                }
                if (ins != null) {
                    ins.close();
                }
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (IOException closeError) {
                KLog.e("", "", e);
            }
            return false;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (bos != null) {
                    bos.close();
                }
                if (ins != null) {
                    ins.close();
                }
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (IOException e) {
                KLog.e("", "", e);
            }
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, and checks that f is the
     * folder itself or lies beneath it. The trailing separator on the prefix keeps "/data/out2/x"
     * from matching a base of "/data/out". getCanonicalPath can throw IOException, which the
     * callers treat as a failed extraction.
     */
    private static boolean isInsideDir(String dirPath, File f) throws IOException {
        String dir = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        String base = new File(dir).getCanonicalPath();
        String path = f.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    ////////////////////////////////////////////////////////
    ///////////////////// 文件信息 ///////////////////////
    ////////////////////////////////////////////////////////
    public static long getFileAvailableSize(File filePath) {
        try {
            // Reports the free space usable by the app on the filesystem that holds filePath, as
            // available blocks times block size. Both are longs, so 1000 blocks of 4096 bytes
            // gives 4,096,000 without int overflow. Any failure returns 0.
            StatFs stat = new StatFs(filePath.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } catch (Exception e) {
            KLog.e(TAG, "getFileAvailableSize error: " + e.toString());
            return 0;
        }
    }

    ///////////////////////////////////////////////
    /////////////// read and write ////////////////
    ///////////////////////////////////////////////

    /**
     * 读文件
     */
    public static String readString(String filePath) {
        String result = null;
        FileInputStream fis = null;
        try {
            final File file = new File(filePath);
            fis = new FileInputStream(file);
            // Sizes the buffer from available() and decodes the bytes as UTF-8. A missing or
            // unreadable file yields null, not an empty string.
            int length = fis.available();
            byte[] buffer = new byte[length];
            fis.read(buffer);
            result = new String(buffer, "utf-8");
            fis.close();
        } catch (IOException e) {
            KLog.d(TAG, "load file failed. " + filePath);
        } finally {
            closeQuietly(fis);
        }
        return result;
    }

    /**
     * 写文件
     *
     * @return 返回添加内容后文件大小
     */
    public static int writeString(String filePath, String info, boolean clearOld) {
        // Returns the file's total size in bytes after the write, cast to int, or 0 if anything
        // failed.
        int length = 0;
        RandomAccessFile f = null;
        try {
            final File file = new File(filePath);
            File parent = file.getParentFile();
            // Missing parent folders and the file itself are created first, so a new path works on
            // the first call.
            if (!parent.exists()) {
                parent.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }

            f = new RandomAccessFile(file, "rw");
            // With clearOld the old content is dropped; otherwise the seek to the end makes this
            // an append. A 10-byte file plus "abc" returns 13, or 3 with clearOld.
            if (clearOld) {
                f.setLength(0);
            }
            f.seek(f.length());

            f.write(info.getBytes("utf-8"));
            length = (int) f.length();
            f.close();
        } catch (IOException e) {
            KLog.d(TAG, "save file failed. " + filePath);
        } finally {
            closeQuietly(f);
        }
        return length;
    }


    /**
     * 获取文件大小
     */
    public static int getFileLenth(String filePath) {
        // Returns the size in bytes truncated to int, and 0 for a missing file or a read failure.
        int length = 0;
        try {
            final File file = new File(filePath);
            if (!file.exists()) {
                return 0;
            }
            final java.io.RandomAccessFile f = new RandomAccessFile(file, "r");
            length = (int) f.length();
            f.close();
        } catch (IOException e) {
            KLog.d(TAG, "getLogFileLenth file failed. " + filePath);
        }
        return length;
    }

    /**
     * 判断路径文件是否存在
     *
     * @param sourceFilePath
     * @return
     */
    public static boolean checkFileExist(String sourceFilePath) {
        // A folder counts as existing only if it has at least one child, so an empty folder
        // returns false, the same as a missing path.
        if (sourceFilePath == null) {
            KLog.d(TAG, "sourceFilePath is null");
            return false;
        }
        boolean exists = false;
        try {
            File file = new File(sourceFilePath);
            if (file.exists()) {
                if (file.isDirectory()) {
                    if (file.listFiles().length > 0) {
                        exists = true;
                    }
                } else {
                    exists = true;
                }
            }
        } catch (Exception e) {
            KLog.e("", "", e);
        }
        return exists;
    }


    /**
     * 获取路径的所有文件名
     *
     * @param sourceFilePath
     * @return
     */
    public static List<String> getFileNameListFromPath(String sourceFilePath) {
        // Returns null only for a null path. A missing path gives an empty list, a folder gives
        // the names of its direct children only (not recursive), and a file gives a one-element
        // list holding its own name.
        if (sourceFilePath == null) {
            KLog.d(TAG, "sourceFilePath is null");
            return null;
        }
        List<String> fileNameList = new ArrayList<String>();

        try {
            File file = new File(sourceFilePath);
            if (file.exists()) {
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    if (files.length > 0) {
                        for (int i = 0; i < files.length; i++) {
                            fileNameList.add(files[i].getName());
                        }
                    }
                } else {
                    fileNameList.add(file.getName());
                }
            }
        } catch (Exception e) {
            KLog.e("", "", e);
        }
        return fileNameList;
    }

    /**
     * 删除路径文件
     *
     * @param sourceFilePath
     */
    public static void deleteFileFromPath(String sourceFilePath) {
        // Dispatches on the path type so that folders are removed recursively and plain files
        // directly. A missing path does nothing, and results are not reported.
        if (sourceFilePath == null) {
            KLog.d(TAG, "sourceFilePath is null");
            return;
        }

        try {
            File file = new File(sourceFilePath);
            if (file.exists()) {
                if (file.isDirectory()) {
                    deleteDirectory(sourceFilePath);
                } else {
                    deleteFile(sourceFilePath);
                }
            }
        } catch (Exception e) {
            KLog.e("", "", e);
        }
    }

    /**
     * 删除文件
     *
     * @param filePath
     * @return
     */
    private static boolean deleteFile(String filePath) {
        // Deletes only regular files; for a folder or a missing path it returns false without
        // touching anything.
        if (filePath == null) {
            KLog.d(TAG, "filePath is null");
            return false;
        }
        boolean deleted = false;
        try {
            File file = new File(filePath);
            if (file.exists() && file.isFile()) {
                deleted = file.delete();
            }
        } catch (Exception e) {
            KLog.e("", "", e);
        }
        return deleted;
    }


    /**
     * 删除目录及目录下的文件
     *
     * @param filePath 要删除的目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    private static boolean deleteDirectory(String filePath) {
        // 如果dir不以文件分隔符结尾，自动添加文件分割符
        if (!filePath.endsWith(File.separator))
            filePath = filePath + File.separator;
        // The separator added above does not change which folder File resolves to.
        File dirFile = new File(filePath);
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            return false;
        }
        boolean deleted = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        if (files == null) {
            return false;
        }
        // Children are removed depth-first, because File.delete fails on a folder that is not
        // empty. The first failure stops the loop, so later children and this folder are left in
        // place and false goes up the recursion.
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                deleted = deleteFile(files[i].getAbsolutePath());
                if (!deleted) {
                    break;
                }
            }
            // 删除子目录
            else {
                deleted = deleteDirectory(files[i].getAbsolutePath());
                if (!deleted) {
                    break;
                }
            }
        }
        if (!deleted)
            return false;
        // 删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除N行数据
     */
    public static boolean deleteLines(String filePath, int lineCount) {
        if (filePath == null) {
            return false;
        }

        try {
            final File file = new File(filePath);
            if (!file.exists()) {
                return false;
            }

            // The file is opened read-write because the same handle scans for the cut point and
            // then rewrites the content.
            final RandomAccessFile f = new RandomAccessFile(file, "rw");

            // Counts bytes up to and including the lineCount-th '\n', and "end" is that byte count.
            // For "a\nb\nc" with lineCount 1, end is 2 and the file keeps "b\nc".
            int cur = f.read();
            int len = 0;
            int line = 0;
            int end = -1;
            while (cur != -1) {
                len++;
                // 0xA is '\n'. Only newline bytes count, so "\r\n" files are split correctly too,
                // and "\r" alone is not a line end.
                if (cur == 0xA) {
                    line++;
                    if (line == lineCount) {
                        end = len;
                        break;
                    }
                }
                cur = f.read();
            }

            // With fewer newlines than requested, the whole file is cleared. An unterminated last
            // line never counts toward lineCount.
            if (line < lineCount) {
                f.setLength(0);
                f.close();
                return true;
            }

            // delete
            if (lineCount == 0) {
                f.close();
                return true;
            }

            // A negative lineCount leaves end at -1, so nothing is written and the call still
            // returns true.
            if (end > 0) {
                // Reads everything after the cut into memory, truncates the file, and writes that
                // tail back from offset 0.
                f.seek(end);
                byte[] buf = new byte[(int) f.length() - end];
                f.read(buf);
                f.setLength(0);

                f.seek(0);

                f.write(buf);
                f.close();
            }
            return true;
        } catch (IOException e) {
            KLog.d(TAG, "deleteLine file failed. " + filePath);
        }

        return false;
    }

    /**
     * 添加一行数据
     */
    public static boolean appendLine(String filePath, String txt, boolean clearOld) {
        if (filePath == null) {
            return false;
        }

        final File file;
        try {
            file = new File(filePath);
            // Creates the file if missing; with clearOld an existing file is deleted and recreated
            // empty.
            if (!file.exists()) {
                file.createNewFile();
            }

            else if (clearOld) {
                file.delete();
                file.createNewFile();
            }

            final RandomAccessFile f = new RandomAccessFile(file, "rw");
            f.seek(f.length());

            // txt is written as UTF-8 at the end with no separator added, so the caller supplies
            // any "\n". A null or empty txt still creates the file and returns true.
            if (txt != null && txt.length() > 0) {
                f.write(txt.getBytes("utf-8"));
            }

            f.close();
            return true;
        } catch (IOException e) {
            KLog.d(TAG, "appendLine failed. " + filePath);
        }
        return false;
    }

    /**
     * 获取文件行数
     */
    public static int getFileLineCount(String filePath) {
        // Counts '\n' bytes, plus one for a final line without a newline. "a\nb" and "a\nb\n" both
        // give 2, and an empty file gives 0.
        int line = 0;
        if (filePath == null) {
            return 0;
        }

        try {
            final File file = new File(filePath);
            if (!file.exists()) {
                return 0;
            }

            final RandomAccessFile f = new RandomAccessFile(file, "r");
            int previousReadChar = -1;
            int readChar = f.read();
            while (readChar != -1) {
                if (readChar == 0xA) {
                    line++;
                }
                previousReadChar = readChar;
                readChar = f.read();
            }

            if (readChar == -1) {
                // previousReadChar stays -1 for an empty file, so no extra line is counted there.
                if (previousReadChar > 0 && previousReadChar != 0xA) {
                    line++;
                }
            }

            f.close();
        } catch (IOException e) {
            KLog.d(TAG, "getFileLineCount file failed. " + filePath);
        }

        return line;
    }

    /**
     * 读取文件指定行数
     */
    public static ArrayList<String> readLines(String filePath, int lineCount) {
        ArrayList<String> ret = new ArrayList<String>();
        // A lineCount of zero or below returns an empty list without opening the file.
        if (lineCount <= 0) {
            return ret;
        }

        try {
            final File file = new File(filePath);
            if (!file.exists()) {
                return ret;
            }

            final RandomAccessFile f = new RandomAccessFile(file, "r");
            // RandomAccessFile.readLine strips the line terminator and turns each byte into one
            // char without charset decoding, so non-ASCII UTF-8 text comes back as one char per
            // byte.
            String readLine = f.readLine();
            while (readLine != null) {
                ret.add(readLine);

                // Stops once lineCount lines are collected. A shorter file returns all of its lines.
                if (ret.size() >= lineCount) {
                    break;
                }
                readLine = f.readLine();
            }

            f.close();
        } catch (IOException e) {
            KLog.d(TAG, "readLines file failed. " + filePath);
        }

        return ret;
    }

    /**
     * 从assets目录读取文件流
     */
    public static InputStream getInputStream(Context context, String filePath) {
        InputStream inputStream = null;
        try {
            // Returns an open asset stream that the caller must close, or null if the asset cannot
            // be opened.
            inputStream = context.getAssets().open(filePath);
        } catch (IOException e) {
            KLog.e("", "", e);
        } catch (Exception e) {
            KLog.e("", "", e);
        }
        return inputStream;
    }


    /**
     * 从指定路径读取文件流
     */
    public static InputStream getInputStream(String filePath) {
        InputStream inputStream = null;
        try {
            File file = new File(filePath);
            // Returns an open stream the caller must close, or null if the file is missing or
            // cannot be opened.
            inputStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            KLog.e("", "", e);
        } catch (Exception e) {
            KLog.e("", "", e);
        }
        return inputStream;
    }

    public static String saveDrawableToFile(String fileName, String dirPath, boolean forceUpdate, Bitmap bitmap) {
        if (dirPath == null || fileName == null) {
            return null;
        }

        try {
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(dirPath + fileName);
            // With forceUpdate an existing image is removed so it gets written again; without it,
            // an existing file is kept and the bitmap is neither written nor recycled.
            if (forceUpdate && file.exists()) {
                deleteFile(dirPath + fileName);
            }

            //avoid dup
            if (!file.exists()) {
                FileOutputStream out = new FileOutputStream(file);
                // Names ending in ".jpg" are saved as JPEG at quality 75, and all others as PNG.
                // PNG is lossless, so its quality value does not change the output.
                if (fileName.endsWith(".jpg")) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                out.flush();
                out.close();
                // The bitmap is recycled after writing, so the caller must not draw or reuse it
                // afterwards.
                bitmap.recycle();
            }

            // The "?rc" timestamp makes each returned URI string different, even for an unchanged
            // file.
            return "file://" + file.getAbsolutePath() + "?rc" + System.currentTimeMillis();
        } catch (Exception e) {
            KLog.e("", "", e);
            return null;
        }
    }

    /**
     * assets目录读取zip文件流，并解压
     */
    public static void unZipFromAsset(InputStream inputStream, String outputPath) {
        // Extracts entries as they appear in the stream. The method returns nothing, so callers
        // cannot learn whether extraction finished; errors are only logged.
        if (inputStream == null || outputPath == null) {
            KLog.d(TAG, "zip inputstream or output path is null");
            return;
        }

        ZipInputStream inZip = null;
        FileOutputStream fos = null;
        try {
            inZip = new ZipInputStream(inputStream);
            ZipEntry zipEntry;
            String szName;
            zipEntry = inZip.getNextEntry();

            while (zipEntry != null) {
                szName = zipEntry.getName();

                if (zipEntry.isDirectory()) {
                    //获取部件的文件夹名
                    szName = zipEntry.getName();
                    // Drops the trailing "/" of a directory entry before building the folder path.
                    // mkdir creates only that last level, which relies on the parent already
                    // existing.
                    szName = szName.substring(0, szName.length() - 1);
                    File folder = new File(outputPath + File.separator + szName);
                    if (!isInsideDir(outputPath, folder)) {
                        throw new IOException("Zip entry outside target directory: " + zipEntry.getName());
                    }
                    folder.mkdir();
                } else {
                    String fileName;
                    // Adds a separator only when outputPath lacks one: "/data/out" and "img/a.png"
                    // give "/data/out/img/a.png".
                    if (outputPath.endsWith(File.separator)) {
                        fileName = outputPath + szName;
                    } else {
                        fileName = outputPath + File.separator + szName;
                    }
                    File file = new File(fileName);
                    // An entry that resolves outside outputPath throws, which ends the whole
                    // extraction; entries already written are kept.
                    if (!isInsideDir(outputPath, file)) {
                        throw new IOException("Zip entry outside target directory: " + szName);
                    }

                    // Parents are created here because file entries may come before, or without,
                    // their directory entries.
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }

                    file.createNewFile();

                    fos = new FileOutputStream(file);
                    BufferedOutputStream out = new BufferedOutputStream(fos);
                    int length;
                    byte[] bBuff = new byte[2048];
                    // Reading from inZip returns -1 at the end of the current entry, not the end
                    // of the archive, so this copies exactly one file.
                    while ((length = inZip.read(bBuff, 0, bBuff.length)) != -1) {
                        out.write(bBuff, 0, length);
                    }
                    out.close();
                    fos.close();
                }
                zipEntry = inZip.getNextEntry();
            }
            inZip.closeEntry();
            inZip.close();
        } catch (FileNotFoundException e) {
            KLog.e("", "", e);
        } catch (IOException e) {
            KLog.e("", "", e);
        } finally {
            closeQuietly(fos);
            closeQuietly(inZip);
        }
    }

    /**
     * Ignores null so callers can pass handles that were never opened. A failed close is logged
     * and not rethrown, which lets finally blocks run all their closes.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            KLog.e("", "", e);
        }
    }
}
