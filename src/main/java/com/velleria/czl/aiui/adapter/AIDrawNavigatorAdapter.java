/*
 * Builds draw-page tab titles for a MagicIndicator common navigator from BaseNavigatorAdapter's
 * titles. Each title inflates layout_aidraw_indicator. Its select and deselect callbacks swap the
 * text's layout params, color, size and weight and toggle the marker view. A tap moves the
 * ViewPager given to setViewPage to that title's page.
 */
package com.velleria.czl.aiui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velleria.czl.R;
import com.velleria.czl.utils.Utils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class AIDrawNavigatorAdapter extends BaseNavigatorAdapter {
    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_aidraw_indicator);
        TextView indicatorText = commonPagerTitleView.findViewById(R.id.home_indicator_text);
        // Looked up as a plain View, since only its visibility is ever changed.
        View indicatorIma = commonPagerTitleView.findViewById(R.id.home_indicator_ima);
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                // Both states use a fresh WRAP_CONTENT width and a height of 30 through
                // Utils.dip2px. Only the top margin differs: zero here versus 3 through dip2px
                // when deselected, which shifts the unselected text down.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, Utils.dip2px(context,30));
                layoutParams.setMargins(0, 0, 0, 0);
                indicatorText.setLayoutParams(layoutParams);
                indicatorIma.setVisibility(View.VISIBLE);
                indicatorText.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                indicatorText.setTextSize(18);
                // Weight is set on the typeface rather than with a span, so the whole view
                // switches between bold and normal without rebuilding the text.
                indicatorText.setTypeface(null, Typeface.BOLD);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, Utils.dip2px(context,30));
                layoutParams.setMargins(0, Utils.dip2px(context,3), 0, 0);
                indicatorText.setLayoutParams(layoutParams);
                indicatorIma.setVisibility(View.GONE);
                indicatorText.setTextColor(ContextCompat.getColor(context, R.color.second_color));
                indicatorText.setTextSize(14);
                indicatorText.setTypeface(null, Typeface.NORMAL);
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }
        });
        // Uses the index captured from getTitleView, not a callback parameter.
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(index);
            }
        });
        indicatorText.setText(navigatorTitles.get(index));
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Null leaves the navigator without a separate indicator; the marker view inside each
        // title shows selection instead.
        return null;
    }
}
