/*
 * Shows two tabbed pages, a short-video link page and a local audio/video page, in a ViewPager
 * driven by a MagicIndicator tab strip. The screen opens on the tab given by the "index" intent
 * extra, or 0 if the extra is absent. initView binds the views, builds the fragments and the
 * pager, then wires the navigator and links it to the pager.
 */
package com.velleria.czl.aiui.extract;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;
import com.velleria.czl.aiui.adapter.ExtratCopyNavigatorAdapter;
import com.velleria.czl.aiui.adapter.PagerAdapter;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.MyCommonNavigator;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class ExtractCopyActivity extends AudioBaseActivity {
    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private ViewPager mViewPager;
    private MagicIndicator mMagicIndicator;
    private int mSelectPosition = 0;
    private View mMBackIv;

    @Override
    protected int setLayout() {
        return R.layout.activity_extract_copy;
    }

    /**
     * Tab titles, in the same order as the fragments added in initView; the two lists must stay
     * aligned.
     */
    private String[] labels = {"短视频链接", "本地音视频"};
    ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        bindView();
        mSelectPosition = getIntent().getIntExtra("index", 0);
        mTitleTv.setText("提取文案");
        Utils.setStatusBar(this, mRootLl);
        fragments.add(new ExtractCopyLinkFragment());
        fragments.add(new ExtractCopyVideoFragment());

        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(mSelectPosition);
        // With the limit equal to the page count, both fragments stay alive when the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());

        MyCommonNavigator commonNavigator = new MyCommonNavigator(this);
        commonNavigator.setSkimOver(true);
        ExtratCopyNavigatorAdapter navigatorAdapter = new ExtratCopyNavigatorAdapter();
        navigatorAdapter.setViewPage(mViewPager);
        navigatorAdapter.setNavigatorTitle(labels);
        commonNavigator.setAdapter(navigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // setCurrentItem ran before ViewPagerHelper.bind below, so the indicator is told the start
        // page directly; bind only forwards page changes that happen later.
        mMagicIndicator.onPageSelected(mSelectPosition);

        ViewPagerHelper.bind(mMagicIndicator, mViewPager);


    }


    /**
     * Handles only the back icon, which closes the screen; it is attached to that icon in
     * bindView.
     */
    private void OnClick(View v) {
        if (v.getId() == R.id.m_back_iv) {
            finish();
        }
    }


    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mMBackIv = findViewById(R.id.m_back_iv);
        mMBackIv.setOnClickListener(this::OnClick);
    }


}
