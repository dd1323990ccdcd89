package com.velleria.czl.utils;

import android.widget.ImageView;

import com.velleria.czl.network.AnchorDetail;

/**
 * 主播情感列表的图标
 */
public class EmotionUI {

    /**
     * Icon of an emotion row that is not selected. There is no per-emotion icon, so the view is
     * cleared (the selected row sets its own icon).
     */
    public static void updateEmotionIcon(ImageView imageView, AnchorDetail.SampleBean item) {
        imageView.setImageDrawable(null);
    }
}
