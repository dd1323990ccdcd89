/*
 * Extracts plain text from Word files with Apache POI: readWordDoc parses legacy .doc files
 * through POIFS and HWPF, and readWordDocx parses .docx files through the XWPF extractor. Both
 * open the file with try-with-resources and return a fixed message string instead of throwing when
 * anything fails.
 */
package com.velleria.czl.utils;

import java.io.FileInputStream;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

public class WordUtil {

    /**
     * 读取word doc文档
     *
     * @param path 文件路径
     */
    public static String readWordDoc(String path) {
        String ret;
        try (FileInputStream fis = new FileInputStream(path)) {
            POIFSFileSystem fs = new POIFSFileSystem(fis);
            HWPFDocument hwpf = new HWPFDocument(fs);
            // getText returns a CharSequence, so toString turns it into the String that is
            // returned.
            ret = hwpf.getText().toString();
        } catch (Exception e) {
            // The same message is returned for any failure, whether a missing file, a lack of
            // permission or a parse error.
            ret = "请检查是否授予了权限 or Word文档依赖包";
            e.printStackTrace();
        }
        return ret;
    }

    public static String readWordDocx(String path) {
        String ret;

        try (FileInputStream fis = new FileInputStream(path)) {
            // XWPFDocument reads the whole stream here, before the stream is closed at the end of
            // the try block.
            XWPFDocument docx = new XWPFDocument(fis);
            XWPFWordExtractor wordExtractor = new XWPFWordExtractor(docx);
            ret = wordExtractor.getText();
        } catch (Exception e) {
            ret = "请检查是否授予了权限 or Word文档依赖包";
            e.printStackTrace();
        }
        return ret;
    }
}
