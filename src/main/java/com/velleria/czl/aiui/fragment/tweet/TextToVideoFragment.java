/*
 * Hosts four text-to-video tools as pages of a ViewPager, with a row of four tab views above it.
 * showView is the single place that updates the tab highlights, stores the current index and moves
 * the pager. Tab taps reach it through onViewClicked, and swipes reach it through onPageSelected,
 * so both paths end with the same tab and page state. Tab positions 0 to 3 must match the order in
 * which the child fragments are added.
 */
package com.velleria.czl.aiui.fragment.tweet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;
import com.velleria.czl.action.ToastAction;
import com.velleria.czl.aiui.adapter.PagerAdapter;
import com.velleria.czl.aiui.adapter.rv.VideoTopicRvAdapter;
import com.velleria.czl.aiui.fragment.BaseFragment;
import com.velleria.czl.network.bean.DrawStylesInfo;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;

public class TextToVideoFragment extends BaseFragment implements ToastAction {

    private LinearLayout mRootLl;
    private ViewPager mViewPager;

    private View mManHuaLl;
    private ImageView mManHuaIv;
    private View mErChuangLl;
    private ImageView mErChuangIv;
    private View mHunJianLl;
    private ImageView mHunJianIv;
    private View mTuWenLl;
    private ImageView mTuWenIv;

    private DrawStylesInfo.DataInfo dataInfo;

    VideoTopicRvAdapter videoTopicRvAdapter;
    ArrayList<Fragment> mFragments = new ArrayList<>();
    PagerAdapter pagerAdapter;
    /**
     * Currently selected tab and page position; it keeps its value when the view is rebuilt, so
     * the previous tab is restored.
     */
    int index = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_to_video, null);

        bindView(view);

        RxBus.get().register(this);
        initView();


        return view;
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }


    private void initView() {

        // The pager has no adapter yet, so this call only sets the tab highlights; the page is
        // selected again below once the adapter is attached.
        showView(index);

        // The list survives view re-creation, so the four pages are created only once. A new
        // adapter is still built for each new view. Their order defines positions 0 to 3 used by
        // showView.
        if (mFragments.isEmpty()) {
            mFragments.add(new AIManHuanTweetFragment());
            mFragments.add(new VideoSecondCreationFragment());
            mFragments.add(new MontageTweetFragment());
            mFragments.add(new GalleryFilmFragment());
        }

        // Uses the child fragment manager so the pages belong to this fragment, and resumes only
        // the visible page while the others stay at most started.
        pagerAdapter = new PagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pagerAdapter.setFragments(mFragments);

        mViewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 4 keeps every page created rather than destroying pages away
        // from the current one.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setCurrentItem(index);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 当触发滚动时，position 当前页面，以及偏移百分比，和偏移像素位置
            }

            @Override
            public void onPageSelected(int position) {
                // 页面切换时，高亮显示。
                showView(position);


            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 滑动状态发生改变时回调。
            }
        });
    }

    private void onViewClicked(View view) {
        // Maps each tab to its page. For example, tapping the erchuang tab calls showView(1),
        // which shows the second page, VideoSecondCreationFragment.
        switch (view.getId()) {

            case R.id.m_tweet_erchuang_all:
                showView(1);
                break;

            case R.id.m_tweet_hunjian_all:
                showView(2);
                break;

            case R.id.m_tweet_manhua_all:
                showView(0);
                break;
            case R.id.m_tweet_tuwen_all:
                showView(3);
                break;
        }

    }

    /**
     * For the chosen position, gives that tab the selected background and shows its "more" icon,
     * and gives the other three the unselected background with the icon hidden. For example,
     * position 2 highlights only the hunjian tab. It then jumps the pager to the same position
     * without animation.
     */
    private void showView(int position) {
        index = position;
        mManHuaLl.setBackgroundResource(index == 0 ? R.mipmap.icon_aivideo_function_select : R.mipmap.icon_aivideo_function_unselect);
        mManHuaIv.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        mErChuangLl.setBackgroundResource(index == 1 ? R.mipmap.icon_aivideo_function_select : R.mipmap.icon_aivideo_function_unselect);
        mErChuangIv.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        mHunJianLl.setBackgroundResource(index == 2 ? R.mipmap.icon_aivideo_function_select : R.mipmap.icon_aivideo_function_unselect);
        mHunJianIv.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        mTuWenLl.setBackgroundResource(index == 3 ? R.mipmap.icon_aivideo_function_select : R.mipmap.icon_aivideo_function_unselect);
        mTuWenIv.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
        mViewPager.setCurrentItem(position, false);
    }

    private void bindView(View view) {

        mRootLl = (LinearLayout) view.findViewById(R.id.m_root_ll);
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mManHuaLl = view.findViewById(R.id.m_tweet_manhua_all);
        mErChuangLl = view.findViewById(R.id.m_tweet_erchuang_all);
        mHunJianLl = view.findViewById(R.id.m_tweet_hunjian_all);
        mTuWenLl = view.findViewById(R.id.m_tweet_tuwen_all);
        mManHuaIv = (ImageView) view.findViewById(R.id.m_tweet_manhua_more);
        mErChuangIv = (ImageView) view.findViewById(R.id.m_tweet_erchuang_more);
        mHunJianIv = (ImageView) view.findViewById(R.id.m_tweet_hunjian_more);
        mTuWenIv = (ImageView) view.findViewById(R.id.m_tweet_tuwen_more);

        // All four tabs share onViewClicked, which tells them apart by view id.
        mManHuaLl.setOnClickListener((View v) -> {
            onViewClicked(v);
        });
        mErChuangLl.setOnClickListener((View v) -> {
            onViewClicked(v);
        });
        mHunJianLl.setOnClickListener((View v) -> {
            onViewClicked(v);
        });
        mTuWenLl.setOnClickListener((View v) -> {
            onViewClicked(v);
        });


    }


}
