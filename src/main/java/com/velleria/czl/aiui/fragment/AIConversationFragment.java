/*
 * A top-level screen that hosts four pages in a ViewPager under a MagicIndicator tab strip, with
 * search and settings buttons beside it. initView first copies views out of the view binding, then
 * registers with RxBus, then builds the pages and tabs in lazyView. onDestroyView unregisters from
 * RxBus. The tab strip and the ViewPager are tied together, so a swipe and a tab change both move
 * the same page index.
 */
package com.velleria.czl.aiui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.AggregateSearchActivity;
import com.velleria.czl.aiui.activity.AnchorSetActivity;
import com.velleria.czl.aiui.adapter.AIConversationNavigatorAdapter;
import com.velleria.czl.aiui.adapter.PagerAdapter;
import com.velleria.czl.aiui.fragment.main.AIConversationTabFragment;
import com.velleria.czl.databinding.FragmentAiConversationBinding;
import com.velleria.czl.widget.MyCommonNavigator;
import com.hwangjr.rxbus.RxBus;
import com.socks.library.KLog;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * AI chat
 */
public class AIConversationFragment extends BaseLazyFragment<FragmentAiConversationBinding> {

    private MagicIndicator homeTabLayout;
    private ViewPager mViewPager;
    private ImageView mSearchIv;
    private ImageView mSetIv;
    private LinearLayout mMagicIndicatorLl;
    private static final int MAX_RETRY_COUNT = 3;
    /**
     * Page order here sets the ViewPager index, which must line up with the aiTitles entry for the
     * same index.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    PagerAdapter pagerAdapter;
    String[] titles = new String[]{"智能对话", "助理", "智能体", "我创建的"};
    /**
     * These labels feed the navigator, so entry i labels the fragment added i-th in lazyView.
     */
    String[] aiTitles = new String[]{"AI对话", "助理", "智能体", "我创建的"};

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initView() {
        // bindView has to run before lazyView, because lazyView reads the view fields that
        // bindView fills.
        bindView();
        // This registration is undone in onDestroyView, so bus events reach this fragment only
        // while its view exists.
        RxBus.get().register(this);
        lazyView();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super.onDestroyView stops bus delivery before the view is torn
        // down.
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    private void lazyView() {
        KLog.d("initView");
        hideStatusBar(mMagicIndicatorLl);
        hideStatusBar(mSearchIv);
        hideStatusBar(mSetIv);
        fragments.add(new AIConversationTabFragment());
        fragments.add(new PrivateAssistantFragment());
        fragments.add(new RoleChatFragment());
        fragments.add(new MyCreateFragment());
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // With the limit equal to the page count (4), every page stays alive within reach of any
        // current page, so switching tabs does not rebuild a page.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setCurrentItem(0);
        MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
        commonNavigator.setSkimOver(true);
        AIConversationNavigatorAdapter navigatorAdapter = new AIConversationNavigatorAdapter();
        navigatorAdapter.setViewPage(mViewPager);
        navigatorAdapter.setNavigatorTitle(aiTitles);
        commonNavigator.setAdapter(navigatorAdapter);
        homeTabLayout.setNavigator(commonNavigator);
        // ViewPagerHelper forwards the pager's scroll and selection callbacks to the indicator, so
        // the highlighted tab tracks swipes.
        ViewPagerHelper.bind(homeTabLayout, mViewPager);
    }

    //顶部
    private void onViewClicked(View view) {
        // Both top buttons share this handler, and it branches on view id, so other ids do
        // nothing.
        int id = view.getId();
        if (id == R.id.search_iv) {
            Intent it = new Intent(requireActivity(), AggregateSearchActivity.class);
            startActivity(it);
        } else if (id == R.id.set_iv) {
            Intent intent = new Intent(requireActivity(), AnchorSetActivity.class);
            startActivity(intent);
        }
    }

    private void bindView() {
        mMagicIndicatorLl = getBinding().magicIndicatorLl;
        homeTabLayout = getBinding().magicIndicator;//tab切换
        mViewPager = getBinding().viewpager;
        mSearchIv = getBinding().searchIv;
        mSetIv = getBinding().setIv;
        // Both listeners pass the clicked view through, which lets onViewClicked tell the buttons
        // apart by id.
        mSearchIv.setOnClickListener(view -> {
            onViewClicked(view);
        });
        mSetIv.setOnClickListener(view -> {
            onViewClicked(view);
        });
    }
}
