// Stand-in for FFmpegKit (com.arthenica.ffmpegkit): global settings and command parsing.
package com.arthenica.ffmpegkit;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FFmpegKitConfig {

    private static volatile String fontConfigFile;

    /**
     * Makes the given font folders (and the host's own fonts) visible to ffmpeg's subtitle and
     * text filters: writes a fontconfig file under the cache dir, used by every later session.
     *
     * @param fontNameMapping font family names to replace, e.g. "MyFontName" -> "Doppio One"
     */
    public static void setFontDirectoryList(Context context, List<String> fontDirectoryList, Map<String, String> fontNameMapping) {
        File dir = new File(context.getCacheDir(), "fontconfig");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\"?>\n<!DOCTYPE fontconfig SYSTEM \"fonts.dtd\">\n<fontconfig>\n");
        xml.append("  <include ignore_missing=\"yes\">/etc/fonts/fonts.conf</include>\n");
        if (fontDirectoryList != null) {
            for (String fontDir : fontDirectoryList) {
                xml.append("  <dir>").append(escape(fontDir)).append("</dir>\n");
            }
        }
        if (fontNameMapping != null) {
            for (Map.Entry<String, String> e : fontNameMapping.entrySet()) {
                xml.append("  <match target=\"pattern\">\n")
                        .append("    <test qual=\"any\" name=\"family\"><string>").append(escape(e.getKey())).append("</string></test>\n")
                        .append("    <edit name=\"family\" mode=\"assign\" binding=\"same\"><string>").append(escape(e.getValue())).append("</string></edit>\n")
                        .append("  </match>\n");
            }
        }
        xml.append("  <cachedir>").append(escape(new File(dir, "cache").getAbsolutePath())).append("</cachedir>\n");
        xml.append("</fontconfig>\n");
        File file = new File(dir, "fonts.conf");
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            w.write(xml.toString());
            fontConfigFile = file.getAbsolutePath();
        } catch (Exception ignored) {
            // Without the file, ffmpeg uses the host's default fonts.
        }
    }

    static String getFontConfigFile() {
        return fontConfigFile;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Splits a command into arguments on spaces; text inside single or double quotes stays one
     * argument (the quotes are dropped). Empty pieces are skipped.
     */
    public static String[] parseArguments(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean inSingle = false;
        boolean inDouble = false;
        boolean hasToken = false;
        for (int i = 0; i < command.length(); i++) {
            char c = command.charAt(i);
            if (c == '\'' && !inDouble) {
                inSingle = !inSingle;
                hasToken = true;
            } else if (c == '"' && !inSingle) {
                inDouble = !inDouble;
                hasToken = true;
            } else if (c == ' ' && !inSingle && !inDouble) {
                if (hasToken) {
                    args.add(current.toString());
                    current.setLength(0);
                    hasToken = false;
                }
            } else {
                current.append(c);
                hasToken = true;
            }
        }
        if (hasToken) {
            args.add(current.toString());
        }
        return args.toArray(new String[0]);
    }
}
