/*
 * Builds the creator screen: a four-item tool grid above a ten-tab pager of SortFragment pages.
 * Grid taps either open an activity directly or go through startCreaterActivity, which looks up a
 * SortInfo by prompt id and passes its fields as intent extras. Tabs come from the parallel arrays
 * titles and titlesId, and RxBus refresh events of type to_create switch the pager to a given
 * page. initView binds the views, registers on the bus and builds everything at once, while
 * lazyLoad does nothing; the registration is undone in onDestroyView.
 */
package com.velleria.czl.aiui.fragment.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.Creater2Activity;
import com.velleria.czl.aiui.activity.draw.AIIDCardsActivity;
import com.velleria.czl.aiui.activity.draw.AIPortraitActivity;
import com.velleria.czl.aiui.adapter.HomeNavigatorAdapter;
import com.velleria.czl.aiui.adapter.OptionAdapter;
import com.velleria.czl.aiui.adapter.PagerAdapter;
import com.velleria.czl.aiui.fragment.BaseLazyFragment;
import com.velleria.czl.aiui.fragment.SortFragment;
import com.velleria.czl.databinding.FragmentCreaterBinding;
import com.velleria.czl.manager.ReadAssetManager;
import com.velleria.czl.network.bean.SortInfo;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.MyCommonNavigator;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.quarolin.baseutils.widget.GridViewForScrollView;

import java.io.Serializable;
import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class CreaterFragment extends BaseLazyFragment<FragmentCreaterBinding> {
    private LinearLayout mRootLl;
    private GridViewForScrollView mWriteGv;
    private MagicIndicator homeTabLayout;
    private ViewPager mViewPager;
    private LinearLayout mContentLl;

    /**
     * Grid labels; index i pairs with images[i] and with case i of the click switch, so all three
     * must change together.
     */
    private final String[] aiInfoArray = {"AI写真", "AI证件照", "AI翻译", "AI写小说"};

    int[] images = {R.mipmap.icon_tool_aixz, R.mipmap.icon_tool_aizjz, R.mipmap.icon_tool_aify, R.mipmap.icon_tool_aixxs};
    OptionAdapter optionAdapter;
    PagerAdapter pagerAdapter;

    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Tab titles; entry i pairs with titlesId[i].
     */
    String[] titles = {
            "全部",
            "收藏",
            "升职加薪",
            "爆文写作",
            "短视频变现",
            "知识付费",
            "直播带货",
            "广告营销",
            "建站赚钱",
            "网文创作"};
    /**
     * Ids passed to SortFragment per tab: the second tab uses SortFragment.COLLECT_TYPE and the
     * rest shift by one, so the third tab, 升职加薪, gets 1 and the tenth gets 8. It must be at least
     * as long as titles, since the loop below indexes it up to titles.length.
     */
    Integer[] titlesId = new Integer[]{0, SortFragment.COLLECT_TYPE, 1, 2, 3, 4, 5, 6, 7, 8};

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initView() {
        bindView();
        RxBus.get().register(this);
        lazyView();
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    private void lazyView() {
        Utils.setStatusBar(getActivity(), mRootLl);

        optionAdapter = new OptionAdapter(getActivity());
        optionAdapter.setInfos(aiInfoArray);
        optionAdapter.setImags(images);
        // Four columns for four items puts the whole grid on one row.
        mWriteGv.setNumColumns(4);
        mWriteGv.setAdapter(optionAdapter);

        mWriteGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // i is the tapped cell in aiInfoArray order; positions 2 and 3 both go through
                // Creater2Activity with different prompt ids and so log a second event inside
                // startCreaterActivity.
                switch (i) {
                    case 0:
                        intent.setClass(getActivity(), AIPortraitActivity.class);
                        startActivity(intent);
                        UmengUtil.enterEvent("工具", "AI写真");
                        break;
                    case 1:
                        intent.setClass(getActivity(), AIIDCardsActivity.class);
                        startActivity(intent);
                        UmengUtil.enterEvent("工具", "AI证件照");
                        break;
                    case 2:
                        startCreaterActivity(intent, "118");
                        UmengUtil.enterEvent("工具", "AI翻译");
                        break;
                    case 3:
                        startCreaterActivity(intent, "70");
                        UmengUtil.enterEvent("工具", "AI写小说");
                        break;
                }
            }
        });

        // One page per title, in order, giving ten pages.
        for (int i = 0; i < titles.length; i++) {
            fragments.add(SortFragment.newInstance(titlesId[i]));
        }

        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so all ten pages stay loaded.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setCurrentItem(0);

        MyCommonNavigator navigator = new MyCommonNavigator(requireContext());
        navigator.setSkimOver(true);
        HomeNavigatorAdapter navigatorAdapter = new HomeNavigatorAdapter();
        navigatorAdapter.setViewPage(mViewPager);
        navigatorAdapter.setNavigatorTitle(titles);
        navigator.setAdapter(navigatorAdapter);
        homeTabLayout.setNavigator(navigator);
        ViewPagerHelper.bind(homeTabLayout, mViewPager);
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        // Only type to_create moves the pager; event.index is taken as a page index, so index 1
        // opens the 收藏 tab, and other types are ignored.
        if (event.type.equals("to_create")) {
            int page = event.index;
            mViewPager.setCurrentItem(page);
        }
    }

    private void bindView() {
        mRootLl = getBinding().mRootLl;
        mWriteGv = getBinding().mWriteGv;
        homeTabLayout = getBinding().magicIndicator;
        mViewPager = getBinding().viewpager;
        mContentLl = getBinding().contentLl;
    }

    /**
     * Requires ReadAssetManager to hold an entry for promptId, whose fields fill the extras for
     * Creater2Activity.
     */
    private void startCreaterActivity(Intent intent, String promptId) {
        SortInfo sortInfo = ReadAssetManager.getInstance().findByPromptId(promptId);
        intent.setClass(getActivity(), Creater2Activity.class);
        intent.putExtra("title", sortInfo.title);
        intent.putExtra("promptId", sortInfo.promptId);
        // The cast requires creaters to be Serializable at runtime, else it throws
        // ClassCastException before putExtra runs; the same holds for example below.
        intent.putExtra("creaters", (Serializable) sortInfo.creaters);
        // When example is null the intent carries no examples key at all.
        if (sortInfo.example != null) {
            intent.putExtra("examples", (Serializable) sortInfo.example);
        }
        // Logged under 首页 with the looked-up title before the activity starts; callers also log
        // their own 工具 event.
        UmengUtil.enterEvent("首页", sortInfo.title);
        startActivity(intent);
    }
}
