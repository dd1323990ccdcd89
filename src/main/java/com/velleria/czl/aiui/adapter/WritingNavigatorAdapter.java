/*
 * Builds the tab titles for a MagicIndicator common navigator. Each title inflates
 * layout_writing_indicator, restyles its text and icon when selected or deselected, and moves the
 * pager when clicked. mViewPager and navigatorTitles come from BaseNavigatorAdapter and must be
 * set before titles are built. getIndicator returns null, so selection is shown only through each
 * title's own icon and text style.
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

public class WritingNavigatorAdapter extends BaseNavigatorAdapter {


    @Override
    public IPagerIndicator getIndicator(Context context) {

        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int i) {
        // Builds one title view per position; i is captured by the click listener below.
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.layout_writing_indicator);

        TextView tvIndicatorText = titleView.findViewById(R.id.tv_indicator_text);
        ImageView mIndicatorIv = titleView.findViewById(R.id.m_indicator_iv);
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                // The selected title shows its icon and switches to anchor_type colour at 19sp.
                mIndicatorIv.setVisibility(View.VISIBLE);

                tvIndicatorText.setTextColor(ContextCompat.getColor(context, R.color.anchor_type));
                tvIndicatorText.setTextSize(19f);
                // The current text is copied into a new SpannableString with a bold span over its
                // whole length, so the whole label turns bold.
                SpannableString spannableString = new SpannableString(tvIndicatorText.getText().toString());
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpan, 0, spannableString.length(), 0);
                tvIndicatorText.setText(spannableString);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                // Reverses onSelected: hides the icon and sets title_color at 15sp.
                mIndicatorIv.setVisibility(View.GONE);

                tvIndicatorText.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                tvIndicatorText.setTextSize(15f);
                // getText().toString() drops the earlier bold span, so the label is rebuilt with
                // only a normal-style span.
                SpannableString spannableString = new SpannableString(tvIndicatorText.getText().toString());
                StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
                spannableString.setSpan(styleSpan, 0, spannableString.length(), 0);
                tvIndicatorText.setText(spannableString);
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }
        });
        // Jumps to the tab's page without a smooth-scroll animation.
        titleView.setOnClickListener(v -> mViewPager.setCurrentItem(i, false));
        // Text is set after the listener is attached; onSelected and onDeselected restyle whatever
        // text the view holds at that moment.
        tvIndicatorText.setText(navigatorTitles.get(i));
        return titleView;
    }

}
