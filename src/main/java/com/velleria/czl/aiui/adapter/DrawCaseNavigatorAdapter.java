/*
 * Builds draw-case tab titles for a MagicIndicator common navigator and, unlike the other
 * navigator adapters, tracks the selected index itself. Each created title view is stored at its
 * index in titleViews. setCurrentIndex restyles the old and new entries through
 * updateTitleViewStyle, and getTitleView uses the stored index to style a title as it is built. A
 * tap moves the pager given to setViewPage, updates the selection, then notifies the
 * OnItemClickListener.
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
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class DrawCaseNavigatorAdapter extends BaseNavigatorAdapter {

    /**
     * Starts at 0, so the first title is built in the selected style until setCurrentIndex changes
     * it.
     */
    private int mCurrentSelectedIndex = 0;
    // 监听器
    private OnItemClickListener onItemClickListener;
    /**
     * setViewPage is overridden to store the pager here, so the base mViewPager stays null and
     * clicks use this field instead.
     */
    private ViewPager viewPager;
    /**
     * Indexed like the titles; slots for titles not yet built hold null.
     */
    private List<CommonPagerTitleView> titleViews = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    @Override
    public void setViewPage(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    // 设置当前选中索引
    public void setCurrentIndex(int index) {
        // 取消之前选中的标题样式
        if (mCurrentSelectedIndex >= 0 && mCurrentSelectedIndex < titleViews.size()) {
            CommonPagerTitleView previousView = titleViews.get(mCurrentSelectedIndex);
            if (previousView != null) {
                updateTitleViewStyle(previousView, false);
            }
        }

        // The old index is restyled before being replaced, and an out-of-range index is stored
        // without styling anything. For example, with three built titles, moving from 1 to 5
        // deselects title 1 and selects none.
        mCurrentSelectedIndex = index;

        // 设置新的选中样式
        if (index >= 0 && index < titleViews.size()) {
            CommonPagerTitleView currentView = titleViews.get(index);
            if (currentView != null) {
                updateTitleViewStyle(currentView, true);
            }
        }
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_draw_case_indicator);
        TextView indicatorText = commonPagerTitleView.findViewById(R.id.m_indicator_tv);
        ImageView indicatorIma = commonPagerTitleView.findViewById(R.id.m_indicator_iv);
        // 确保 titleViews 列表足够大
        while (titleViews.size() <= index) {
            // Pads with null so set(index) cannot go out of bounds; building index 2 first leaves
            // [null, null, view].
            titleViews.add(null);
        }
        titleViews.set(index, commonPagerTitleView);
        // These callbacks style titles when the navigator itself selects them, matching
        // updateTitleViewStyle, but they do not change mCurrentSelectedIndex.
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                indicatorIma.setVisibility(View.VISIBLE);
                indicatorText.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                indicatorText.setTextSize(20);
                SpannableString spannableString = new SpannableString(indicatorText.getText().toString());
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpan, 0, spannableString.length(), 0);
                indicatorText.setText(spannableString);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                indicatorIma.setVisibility(View.GONE);
                indicatorText.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                indicatorText.setTextSize(16);
                SpannableString spannableString = new SpannableString(indicatorText.getText().toString());
                StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
                spannableString.setSpan(styleSpan, 0, spannableString.length(), 0);
                indicatorText.setText(spannableString);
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
                // 切换 ViewPager
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }

                // 手动设置当前选中的索引和样式
                setCurrentIndex(index);

                // 通知外部监听器
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(index);
                }
            }
        });
        // The text must be set before the initial styling, because updateTitleViewStyle rebuilds
        // its span from the current text.
        indicatorText.setText(navigatorTitles.get(index));
        // 设置初始状态
        if (index == mCurrentSelectedIndex) {
            updateTitleViewStyle(commonPagerTitleView, true);
        } else {
            updateTitleViewStyle(commonPagerTitleView, false);
        }
        return commonPagerTitleView;
    }

    private void updateTitleViewStyle(CommonPagerTitleView titleView, boolean isSelected) {
        // Views are found by id on every call rather than kept, so any stored title view can be
        // restyled.
        TextView indicatorText = titleView.findViewById(R.id.m_indicator_tv);
        ImageView indicatorIma = titleView.findViewById(R.id.m_indicator_iv);

        if (isSelected) {
            indicatorIma.setVisibility(View.VISIBLE);
            indicatorText.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.title_color));
            indicatorText.setTextSize(20);
            // toString removes the old span, so the bold or normal span replaces the previous one
            // rather than stacking. Color stays title_color in both states; only the size, the
            // weight and the image change.
            SpannableString spannableString = new SpannableString(indicatorText.getText().toString());
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(styleSpan, 0, spannableString.length(), 0);
            indicatorText.setText(spannableString);
        } else {
            indicatorIma.setVisibility(View.GONE);
            indicatorText.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.title_color));
            indicatorText.setTextSize(16);
            SpannableString spannableString = new SpannableString(indicatorText.getText().toString());
            StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
            spannableString.setSpan(styleSpan, 0, spannableString.length(), 0);
            indicatorText.setText(spannableString);
        }
    }

    // 获取当前选中索引
    public int getCurrentSelectedIndex() {
        return mCurrentSelectedIndex;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }
}
