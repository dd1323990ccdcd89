/*
 * Builds the tab titles for a MagicIndicator CommonNavigator, with each tab inflated from
 * layout_extract_copy_indicator. A tab restyles itself when the navigator reports it selected or
 * deselected: it shows or hides its image and changes its text color, size, weight and background.
 * Titles come from navigatorTitles and clicks page mViewPager, both inherited from
 * BaseNavigatorAdapter, so the owner has to set them before the navigator asks for title views.
 * The selected tab marks itself, and no separate indicator is supplied.
 */
package com.velleria.czl.aiui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.velleria.czl.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class ExtratCopyNavigatorAdapter extends BaseNavigatorAdapter {
    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_extract_copy_indicator);
        ConstraintLayout indicatorCl = (ConstraintLayout) commonPagerTitleView.findViewById(R.id.indicator_cl);
        final TextView indicatorText = (TextView) commonPagerTitleView.findViewById(R.id.indicator_text);
        final ImageView indicatorIma = (ImageView) commonPagerTitleView.findViewById(R.id.indicator_ima);
        // The navigator fires onSelected and onDeselected as the current page changes, and this
        // listener keeps the three child views captured from this tab.
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                indicatorIma.setVisibility(View.VISIBLE);
                indicatorText.setTextColor(ContextCompat.getColor(context, R.color.white));
                indicatorText.setTextSize(15);
                // Rebuilds the text from its plain string so that a BOLD StyleSpan covers the
                // whole title, from 0 to its length.
                SpannableString spannableString = new SpannableString(indicatorText.getText().toString());
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpan, 0, spannableString.length(), 0);
                indicatorText.setText(spannableString);
                // The selected tab gets the rect_theme_10 drawable as its background, and
                // onDeselected swaps it back to the transparent color.
                indicatorCl.setBackgroundResource(R.drawable.rect_theme_10);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                indicatorIma.setVisibility(View.GONE);
                indicatorText.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                // A deselected title shrinks from 15 back to 13 sp, and its color changes from
                // white to title_color.
                indicatorText.setTextSize(13);
                // Calling toString drops the bold span set on select, so wrapping the text in a
                // NORMAL span gives it regular weight again.
                SpannableString spannableString = new SpannableString(indicatorText.getText().toString());
                StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
                spannableString.setSpan(styleSpan, 0, spannableString.length(), 0);
                indicatorText.setText(spannableString);
                indicatorCl.setBackgroundResource(R.color.transparent);
            }

            // Partial swipe progress is ignored, so the styling only changes on a full select or
            // deselect.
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
        // The initial title is set here; later select callbacks read back whatever text is current
        // and restyle it.
        indicatorText.setText(navigatorTitles.get(index));
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returns no indicator view, so the only selection cue is the tab's own styling.
        return null;
    }
}
