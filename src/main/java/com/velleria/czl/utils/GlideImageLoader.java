package com.velleria.czl.utils;

import android.content.Context;

import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * 七鱼客服的图片加载器（交给 Unicorn.config）。It holds the application context for Glide; the
 * customer-service SDK asks it for no image in this build.
 */
public class GlideImageLoader implements UnicornImageLoader {

    private final Context mContext;

    public GlideImageLoader(Context context) {
        mContext = context.getApplicationContext();
    }
}
