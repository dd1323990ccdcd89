/*
 * Shared base for the navigator adapters. It holds the title list that sets the tab count, and the
 * ViewPager that subclasses move on clicks.
 */
package com.velleria.czl.aiui.adapter;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public abstract class BaseNavigatorAdapter extends CommonNavigatorAdapter {

    protected final List<String> navigatorTitles = new ArrayList<>();
    protected ViewPager mViewPager = null;

    /**
     * 关联ViewPager
     */
    public void setViewPage(ViewPager viewPag2) {
        mViewPager = viewPag2;
    }

    /**
     * 设置标签数据
     */
    public void setNavigatorTitle(List<String> titles) {
        // Titles are appended, never replaced, so calling either overload again adds duplicates
        // after the old ones.
        navigatorTitles.addAll(titles);
    }

    public void setNavigatorTitle(String[] titles) {
        navigatorTitles.addAll(Arrays.asList(titles));
    }

    @Override
    public int getCount() {
        return navigatorTitles.size();
    }

}
