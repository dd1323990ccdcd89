/*
 * Hosts a two-page pager: page 0 is KeepOriginalTextFragment and page 1 is
 * SummaryGenerationFragment, titled "原文结构" and "总结生成" in the same order. A tab strip and the pager
 * drive each other: selecting a tab moves the pager, and a selected page selects its tab. The
 * activity registers with RxBus in initView and unregisters in onDestroy.
 */
package com.velleria.czl.aiui.ppt;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.aiui.activity.BaseVBActivity;
import com.velleria.czl.aiui.adapter.PagerAdapter;
import com.velleria.czl.databinding.ActivityDocumentToPptBinding;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;

/**
 * 原文转PPT
 */
public class DocumentToPPTActivity extends BaseVBActivity<ActivityDocumentToPptBinding> {
    // 页面
    PagerAdapter pagerAdapter;
    /**
     * Title i labels fragment i, so a new page needs its title at the same position here.
     */
    String[] titles = new String[]{"原文结构", "总结生成"};
    // 页卡视图集合
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        RxBus.get().register(this);
        hideStatusBar(getBinding().mTitleLayout, true, false);

        getBinding().mTabStl.setTabData(titles);

        getBinding().mTabStl.setOnTabSelectListener(new OnTabSelectListener() {
            // Tab to pager; the page listener below goes from pager back to tab, so both stay on
            // the same index.
            @Override
            public void onTabSelect(int position) {
                getBinding().mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        initViewPager();
        initClick();
    }

    /**
     * 准备ViewPage的源数据
     */
    private void initViewPager() {
        // 添加
        fragments.add(new KeepOriginalTextFragment());
        fragments.add(new SummaryGenerationFragment());
        // 设置
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        getBinding().mViewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages alive while switching.
        getBinding().mViewPager.setOffscreenPageLimit(fragments.size());

        getBinding().mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {//页面变化时的监听器
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                getBinding().mTabStl.setCurrentTab(position);//切换tab
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        getBinding().mViewPager.setCurrentItem(0);
    }

    /**
     * 点击事件
     */
    private void initClick() {
        getBinding().mBackIv.setOnClickListener(v -> {
            // The back icon simply closes the activity.
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}
