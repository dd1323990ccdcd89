/*
 * Builds the tab titles for a MagicIndicator common navigator from the titles held by
 * BaseNavigatorAdapter. Each title inflates layout_home_indicator. Its select and deselect
 * callbacks restyle the text and show or hide the image, so selection is drawn by the title view
 * alone. Tapping a title moves the ViewPager passed to setViewPage to that title's page.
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

public class AIConversationNavigatorAdapter extends BaseNavigatorAdapter {
    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_home_indicator);
        TextView indicatorText = commonPagerTitleView.findViewById(R.id.home_indicator_text);
        ImageView indicatorIma = commonPagerTitleView.findViewById(R.id.home_indicator_ima);
        // Selected titles get the theme color, 16sp bold text and a visible image; deselected ones
        // get the title color, 14sp normal text and a hidden image.
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                indicatorIma.setVisibility(View.VISIBLE);
                indicatorText.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                indicatorText.setTextSize(16);
                // toString drops any earlier span, so the new span covering the whole text
                // replaces the previous style instead of stacking on it.
                SpannableString spannableString = new SpannableString(indicatorText.getText().toString());
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpan,0,spannableString.length(),0 );
                indicatorText.setText(spannableString);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                indicatorIma.setVisibility(View.GONE);
                indicatorText.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                indicatorText.setTextSize(14);
                SpannableString spannableString = new SpannableString(indicatorText.getText().toString());
                StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
                spannableString.setSpan(styleSpan,0,spannableString.length(),0 );
                indicatorText.setText(spannableString);
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }
        });
        // The click uses the index captured from getTitleView, not the callback parameter of the
        // same name.
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(index);
            }
        });
        // The text set here is read back later by the select and deselect callbacks, which rebuild
        // it with their span.
        indicatorText.setText(navigatorTitles.get(index));
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null adds no separate indicator to the navigator; selection shows only inside
        // each title view.
        return null;
    }
}
