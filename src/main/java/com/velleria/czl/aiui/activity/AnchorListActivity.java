/*
 * Shows voice anchors on five tabbed pages, one AnchorFragment per category id, with a
 * MagicIndicator tab strip kept in step with the ViewPager.
 */
package com.velleria.czl.aiui.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;
import com.velleria.czl.aiui.adapter.PagerAdapter;
import com.velleria.czl.aiui.adapter.WritingNavigatorAdapter;
import com.velleria.czl.aiui.fragment.AnchorFragment;
import com.velleria.czl.tts.AnchorManager;
import com.velleria.czl.widget.MyCommonNavigator;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class AnchorListActivity extends BaseActivity {

    private LinearLayout mRootLl;
    private TextView mTitleTv;
    /**
     * titles and titleIds are parallel: titles[i] labels the tab whose fragment is built with
     * titleIds[i], and the loop indexes titleIds by titles.length, so both arrays need the same
     * length.
     */
    String[] titles = {"热门", "女声", "男声", "童声", "方言"};
    String[] titleIds = {"12", "2", "1", "6", "4"};
    PagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private MagicIndicator mSlideTab;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_anchor_list;
    }

    @Override
    protected void initView() {
        bindView();
        hideStatusBar(mRootLl);

        mTitleTv.setText("音色");

        for (int i = 0; i < titles.length; i++) {
            AnchorFragment anchorFragment = AnchorFragment.newInstance(titleIds[i]);
            fragments.add(anchorFragment);
        }

        // With this behavior only the visible fragment reaches the resumed state; the others stay
        // started.
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 with five pages keeps every page alive once it has been created.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCurrentItem(0);
        MyCommonNavigator navigator = new MyCommonNavigator(this);
        navigator.setSkimOver(true);

        WritingNavigatorAdapter adapter = new WritingNavigatorAdapter();
        adapter.setViewPage(viewPager);
        adapter.setNavigatorTitle(titles);
        navigator.setAdapter(adapter);
        mSlideTab.setNavigator(navigator);

        // Binding passes pager scrolls and selections to the indicator so the tab highlight
        // follows swipes.
        ViewPagerHelper.bind(mSlideTab, viewPager);
    }

    private void bindView() {
        mRootLl = findViewById(R.id.m_root_ll);
        mTitleTv = findViewById(R.id.m_title_tv);
        mSlideTab = findViewById(R.id.m_slide_tab);
        viewPager = findViewById(R.id.viewpager);
    }

    /**
     * Reads the speed from the AnchorManager singleton on every call.
     */
    public int getSpeed() {
        return AnchorManager.instance().getAnchorSpeed();
    }

}
