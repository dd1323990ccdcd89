// Stand-in for MediaPicker (com.dmcbig.mediapicker): size and time formatting.
package com.dmcbig.mediapicker.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FileUtils {

    /** Bytes as megabytes, at most 2 decimals and no unit: 31457280 gives "30", 1572864 gives "1.5". */
    public static String fileSize(long size) {
        BigDecimal mb = new BigDecimal(size).divide(new BigDecimal(1024 * 1024), 2, RoundingMode.HALF_UP);
        return mb.stripTrailingZeros().toPlainString();
    }

    /** Milliseconds as whole minutes with the unit: 300000 gives "5分钟". */
    public static String millisToMinutes(long millis) {
        return (millis / 60000) + "分钟";
    }
}
