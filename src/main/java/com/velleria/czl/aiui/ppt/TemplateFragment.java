/*
 * Builds the PPT template screen: a title bar, a search entry that opens
 * MaterialTemplateSearchActivity, and a ViewPager of template fragments with a magic-indicator tab
 * strip bound to it. The titles array and the fragment list are parallel, so each tab title must
 * have a fragment at the same index. At present one tab holds BeCommonTemplateFragment.
 */
package com.velleria.czl.aiui.ppt;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velleria.czl.R;
import com.velleria.czl.aiui.adapter.AIConversationNavigatorAdapter;
import com.velleria.czl.aiui.adapter.PagerAdapter;
import com.velleria.czl.aiui.fragment.BaseVBFragment;
import com.velleria.czl.databinding.FragmentTemplateBinding;
import com.velleria.czl.widget.MyCommonNavigator;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * Ai模板页面
 */
public class TemplateFragment extends BaseVBFragment<FragmentTemplateBinding> {

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    String[] mTitles = null;
    PagerAdapter mPageradapter;
    @Override
    protected void initView() {
        RxBus.get().register(this);
        hideStatusBar(getBinding().includeTitle.mRootLl);
        getBinding().includeTitle.mTitleTv.setText("PPT模板");
        initData();
        initClick();
    }

    private void initData() {
        // The title array has one entry, matching the single fragment added below; adding a page
        // means adding to both.
        mTitles = new String[]{getString(R.string.PPT模版库)};
        BeCommonTemplateFragment beCommonTemplateFragment = new BeCommonTemplateFragment();
        mFragments.add(beCommonTemplateFragment);
        // With this behaviour only the visible page reaches RESUMED, and the others stop at
        // STARTED.
        mPageradapter = new PagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mPageradapter.setFragments(mFragments);
        getBinding().mViewPager.setAdapter(mPageradapter);
        // Setting the limit to the fragment count keeps every page alive instead of recreating it
        // on swipe.
        getBinding().mViewPager.setOffscreenPageLimit(mFragments.size());
        getBinding().mViewPager.setCurrentItem(0);
        MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
        commonNavigator.setSkimOver(true);
        AIConversationNavigatorAdapter navigatorAdapter = new AIConversationNavigatorAdapter();
        navigatorAdapter.setViewPage(getBinding().mViewPager);
        navigatorAdapter.setNavigatorTitle(mTitles);
        commonNavigator.setAdapter(navigatorAdapter);
        getBinding().mMagicIndicator.setNavigator(commonNavigator);
        // Binding relays the pager's scroll and selection callbacks to the indicator, so tab taps
        // and swipes stay in sync.
        ViewPagerHelper.bind(getBinding().mMagicIndicator, getBinding().mViewPager);
    }

    private void initClick() {
        getBinding().mSearchLl.setOnClickListener(v->{
            Intent intent = new Intent();
            intent.setClass(requireActivity(), MaterialTemplateSearchActivity.class);
            startActivity(intent);
        });
        // Back closes the hosting activity, not just this fragment.
        getBinding().includeTitle.mBackIv.setOnClickListener(v-> requireActivity().finish());
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
