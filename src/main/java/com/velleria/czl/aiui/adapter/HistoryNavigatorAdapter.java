/*
 * Builds the tab titles for a MagicIndicator CommonNavigator from layout_history_indicator. The
 * selected tab shows its image and bold theme_color text at 16 sp, and a deselected tab hides the
 * image and uses normal title_color text at 15 sp. Titles come from navigatorTitles and clicks
 * page mViewPager, both inherited from BaseNavigatorAdapter, so the owner has to set them before
 * the navigator builds its tabs. Unlike the extract-copy tabs, no background changes.
 */
package com.velleria.czl.aiui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velleria.czl.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class HistoryNavigatorAdapter extends BaseNavigatorAdapter {
    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_history_indicator);
        final TextView indicatorText = (TextView) commonPagerTitleView.findViewById(R.id.home_indicator_text);
        final ImageView indicatorIma = (ImageView) commonPagerTitleView.findViewById(R.id.home_indicator_ima);
        // The navigator fires onSelected and onDeselected on page changes, and this listener
        // restyles the text and image views captured from this tab.
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                indicatorIma.setVisibility(View.VISIBLE);
                indicatorText.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                indicatorText.setTextSize(16);
                // Rebuilds the text from its plain string so that one BOLD span covers every
                // character, from 0 to its length.
                SpannableString spannableString = new SpannableString(indicatorText.getText().toString());
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpan, 0, spannableString.length(), 0);
                indicatorText.setText(spannableString);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                indicatorIma.setVisibility(View.GONE);
                indicatorText.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                indicatorText.setTextSize(15);
                // Calling toString drops the bold span, and the NORMAL span gives regular weight
                // again.
                SpannableString spannableString = new SpannableString(indicatorText.getText().toString());
                StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
                spannableString.setSpan(styleSpan, 0, spannableString.length(), 0);
                indicatorText.setText(spannableString);
            }

            // Swipe progress is ignored, so the style only flips on a full select or deselect.
            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }
        });
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(index);
            }
        });
        // Sets the initial title; the select callbacks read back whatever text is current.
        indicatorText.setText(navigatorTitles.get(index));
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returns no indicator view, so the tab styling alone marks the selection.
        return null;
    }
}
