/*
 * Shows three tabbed pages, for document, text and history, in a ViewPager tied to a
 * MagicIndicator tab strip. The title list and the fragment list are filled in the same order, so
 * title i labels page i. The navigator adapter gets both the pager and the titles, and
 * ViewPagerHelper keeps the strip in step with swipes.
 */
package com.velleria.czl.aiui.activity.tools;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.adapter.HomeNavigatorAdapter;
import com.velleria.czl.aiui.adapter.PagerAdapter;
import com.velleria.czl.aiui.fragment.AICG.ReduceAIGCHistoryFragment;
import com.velleria.czl.aiui.fragment.AICG.ReduceDocumentAIGCFragment;
import com.velleria.czl.aiui.fragment.AICG.ReduceTextAIGCFragment;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.MyCommonNavigator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class ReduceAIGCActivity extends BaseActivity {
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    /**
     * Pages are shown in insertion order. This list must stay index-aligned with mPaintTypesList,
     * or tabs will carry the wrong titles.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private final List<String> mPaintTypesList = new ArrayList<>();
    private PagerAdapter mPageradapter;

    @Override
    protected void initView() {
        bindView();
        setTitle("");
        Utils.setStatusBar(this, findViewById(R.id.m_root_ll));
        mPaintTypesList.add("文档降AIGC");
        mPaintTypesList.add("文本降AIGC");
        mPaintTypesList.add("历史降AIGC");
        mFragments.add(new ReduceDocumentAIGCFragment());
        mFragments.add(new ReduceTextAIGCFragment());
        mFragments.add(new ReduceAIGCHistoryFragment());

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, and pages
        // kept off screen stay at STARTED.
        mPageradapter = new PagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mPageradapter.setFragments(mFragments);
        mViewPager.setAdapter(mPageradapter);
        // A limit equal to the fragment count (3) keeps every page's view alive while switching
        // tabs, so none is rebuilt.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setCurrentItem(0);
        MyCommonNavigator myCommonNavigator = new MyCommonNavigator(this);
        myCommonNavigator.setSkimOver(false);
        HomeNavigatorAdapter homeNavigatorAdapter = new HomeNavigatorAdapter();
        homeNavigatorAdapter.setViewPage(mViewPager);
        homeNavigatorAdapter.setNavigatorTitle(mPaintTypesList);
        myCommonNavigator.setAdapter(homeNavigatorAdapter);
        mMagicIndicator.setNavigator(myCommonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the highlighted
        // tab follows swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_reduce_aigc;
    }

    private void bindView() {
        mMagicIndicator = findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.viewpager);
    }

    private void initData() {
    }
}
