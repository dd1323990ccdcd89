/*
 * Supplies title tabs for a MagicIndicator CommonNavigator. Each tab inflates a custom text
 * layout, takes its text from navigatorTitles and switches the view pager to its own index when
 * tapped. It also restyles itself on selection and deselection. The view pager and the title list
 * come from BaseNavigatorAdapter.
 */
package com.velleria.czl.aiui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velleria.czl.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class TempSubNavigatorAdapter extends BaseNavigatorAdapter {



    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

        // load custom layout
        commonPagerTitleView.setContentView(R.layout.layout_temp_sub_indicator);
        final TextView indicatorText = (TextView) commonPagerTitleView.findViewById(R.id.home_indicator_text);

        // Selection swaps the text color, the background shape and the text weight together, so
        // selected and deselected tabs differ in all three.
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {

                indicatorText.setTextColor(ContextCompat.getColor(context,R.color.color418BF8));
                // Rebuilding from getText().toString() drops the span set by the previous
                // callback, so only the new style span applies. It covers the whole text, from 0
                // to its length.
                SpannableString spannableString = new SpannableString(indicatorText.getText().toString());
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
                indicatorText.setBackgroundResource(R.drawable.rect_stroke_5494ff_r174);
                indicatorText.setText(spannableString);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                indicatorText.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                SpannableString spannableString = new SpannableString(indicatorText.getText().toString());
                spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, spannableString.length(), 0);
                indicatorText.setBackgroundResource(R.drawable.rect_f5f9ff_r18);
                indicatorText.setText(spannableString);
            }

            // Scroll progress is ignored; a tab changes its look only on the selected and
            // deselected callbacks.
            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {


            }
        });
        // Uses the tab's own position, captured when the view was built, not the index argument of
        // the change callbacks.
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(index);
            }
        });


        // The text is set once here, and the selection callbacks later restyle whatever text the
        // view holds.
        indicatorText.setText(navigatorTitles.get(index));
        return commonPagerTitleView;
    }

    /**
     * Returns null, so no separate indicator is supplied and the selected tab is marked only by
     * its title styling.
     */
    @Override
    public IPagerIndicator getIndicator(Context context) {

        return null;
    }
}
