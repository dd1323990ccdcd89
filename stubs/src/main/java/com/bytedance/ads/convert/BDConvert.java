/**
 * Stand-in for ByteDance AppConvert (com.bytedance.ads.convert), an ad-conversion service not used
 * here: init is accepted and nothing is reported.
 */
package com.bytedance.ads.convert;

import android.content.Context;

import com.bytedance.ads.convert.config.BDConvertConfig;

public final class BDConvert {

    public static final BDConvert INSTANCE = new BDConvert();

    private BDConvert() {
    }

    public void init(Context context, BDConvertConfig config) {
    }
}
