package com.velleria.czl.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import java.util.List;

/**
 * 给一段文字中的部分文字设置颜色、大小、点击、加粗、下划线
 */
public class TextColorSizeHelper {

    /**
     * Each SpanInfo styles the first occurrence of its subText in text; a subText that doesn't
     * occur is skipped.
     */
    public static CharSequence getTextSpan(Context context, String text, List<SpanInfo> spanInfos) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (text == null || spanInfos == null) {
            return spannable;
        }
        for (SpanInfo info : spanInfos) {
            if (StringUtil.isEmpty(info.subText)) {
                continue;
            }
            int start = text.indexOf(info.subText);
            if (start < 0) {
                continue;
            }
            int end = start + info.subText.length();
            if (info.clickableSpan != null) {
                spannable.setSpan(new InfoClickableSpan(info), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (info.textSize > 0) {
                spannable.setSpan(new AbsoluteSizeSpan(info.textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spannable.setSpan(new ForegroundColorSpan(info.textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (info.isBold) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * Forwards the click and draws with the SpanInfo's color and underline flag instead of the
     * link style.
     */
    private static class InfoClickableSpan extends ClickableSpan {
        private final SpanInfo info;

        InfoClickableSpan(SpanInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View widget) {
            info.clickableSpan.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(info.textColor);
            ds.setUnderlineText(info.isUnderline);
        }
    }

    public static class SpanInfo {
        /**
         * 要设置样式的文字
         */
        public String subText;
        /**
         * 字号（px），0 为不改
         */
        public int textSize;
        public int textColor;
        /**
         * 点击事件，可为 null
         */
        public ClickableSpan clickableSpan;
        public boolean isBold;
        public boolean isUnderline;

        public SpanInfo(String subText, int textSize, int textColor, ClickableSpan clickableSpan,
                        boolean isBold, boolean isUnderline) {
            this.subText = subText;
            this.textSize = textSize;
            this.textColor = textColor;
            this.clickableSpan = clickableSpan;
            this.isBold = isBold;
            this.isUnderline = isUnderline;
        }
    }
}
