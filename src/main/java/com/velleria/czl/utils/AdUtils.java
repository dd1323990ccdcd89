package com.velleria.czl.utils;

import android.content.Context;

/**
 * 广告归因
 */
public class AdUtils {

    /**
     * The ad tracker id of this install, "" when none is known. This build has no ad-attribution
     * source, so it is always "" and the requests send adtrackerid "0".
     */
    public static String getTrackId(Context context, String packageName) {
        return "";
    }
}
