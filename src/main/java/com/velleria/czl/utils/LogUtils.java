package com.velleria.czl.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志写文件。LogActivity sends or clears the two files.
 */
public class LogUtils {

    /**
     * 调试日志（debug.txt）
     */
    public static String alFilePath = CommonConfig.getLogPath() + "debug.txt";

    /**
     * 操作日志（log.txt），saveLogFile2 写入此文件
     */
    public static String sFilePath = CommonConfig.getLogPath() + "log.txt";

    /**
     * 追加一行带时间的日志到 sFilePath；写失败只打印异常
     */
    public static synchronized void saveLogFile2(String msg) {
        File file = new File(sFilePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + " " + msg + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
