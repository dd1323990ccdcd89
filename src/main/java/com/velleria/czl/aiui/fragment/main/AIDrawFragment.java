/*
 * Builds the AI drawing screen from two parts: four image buttons, each opening a drawing activity
 * and logging an analytics event, and a tabbed pager filled from paint types fetched through
 * DrawDataManager. initView binds the views, registers on RxBus and wires the buttons, while
 * lazyLoad starts the fetch. Its success callback turns each PaintTypeBean into a tab title and an
 * AIDrawListFragment keyed by that type's id, in the same loop, so index i of the titles, the
 * fragments and the pager pages all refer to one type.
 */
package com.velleria.czl.aiui.fragment.main;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.aiui.activity.draw.ImgForHeadActivity;
import com.velleria.czl.aiui.activity.draw.ImgForWallPaperActivity;
import com.velleria.czl.aiui.activity.draw.ImgToImgActivity;
import com.velleria.czl.aiui.activity.draw.TextToImageActivity;
import com.velleria.czl.aiui.adapter.HomeNavigatorAdapter;
import com.velleria.czl.aiui.adapter.PagerAdapter;
import com.velleria.czl.aiui.fragment.BaseLazyFragment;
import com.velleria.czl.aiui.fragment.draw.AIDrawListFragment;
import com.velleria.czl.databinding.FragmentAiDrawBinding;
import com.velleria.czl.manager.draw.DrawDataManager;
import com.velleria.czl.network.bean.PaintTypeBean;
import com.velleria.czl.network.interfaces.OnDataListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.MyCommonNavigator;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class AIDrawFragment extends BaseLazyFragment<FragmentAiDrawBinding> {
    private LinearLayout mRootLl;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;

    /**
     * Pager pages, one per paint type, rebuilt on each successful fetch.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private PagerAdapter mPageradapter;
    private ImageView txtToImgV, imgToImgV, imgHeadV, imgWallV;
    /**
     * Tab titles, kept index-aligned with mFragments.
     */
    private final List<String> mPaintTypesList = new ArrayList<>();

    @Override
    protected void lazyLoad() {
        initPaintTypeData();
    }

    @Override
    protected void initView() {
        // bindView must run first, because lazyView reads the fields it sets and would find them
        // null otherwise.
        bindView();
        RxBus.get().register(this);
        lazyView();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initView, so the bus stops delivering to this fragment
        // once its views are gone.
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    private void lazyView() {
        Utils.setStatusBar(getActivity(), mRootLl);

        // All four buttons follow one pattern: start the target activity with an explicit intent,
        // then log an event under the AI绘画 category with that button's label.
        txtToImgV.setOnClickListener(view ->{
            Intent intent = new Intent();
            intent.setClass(getActivity(), TextToImageActivity.class);
            startActivity(intent);
            UmengUtil.enterEvent("AI绘画", "文生图");
        });

        imgToImgV.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ImgToImgActivity.class);
            startActivity(intent);
            UmengUtil.enterEvent("AI绘画", "图生图");
        });

        imgHeadV.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ImgForHeadActivity.class);
            startActivity(intent);
            UmengUtil.enterEvent("AI绘画", "AI头像");
        });

        imgWallV.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ImgForWallPaperActivity.class);
            startActivity(intent);
            UmengUtil.enterEvent("AI绘画", "AI壁纸");
        });
    }

    private void bindView() {
        mRootLl = getBinding().mRootLl;
        mMagicIndicator = getBinding().magicIndicator;
        mViewPager = getBinding().viewpager;
        txtToImgV = getBinding().drawTxtToImg;
        imgToImgV = getBinding().drawImgToImg;
        imgHeadV = getBinding().drawImgForHead;
        imgWallV = getBinding().drawImgForWall;
    }

    /**
     * 获取分类
     */
    private void initPaintTypeData() {
        // The answer arrives through the listener, not a return value, and only onSuccess and
        // onFailed are handled.
        DrawDataManager.getInstance().getPaintTypeList(new OnDataListener<List<PaintTypeBean>>() {
            @Override
            public void onSuccess(List<PaintTypeBean> data) {
                // The view is gone if the user left before the answer came; there is nothing to
                // build the tabs in then.
                if (getView() == null) {
                    return;
                }
                // A null or empty list leaves the current tabs untouched, so an earlier successful
                // load stays on screen.
                if (data != null && data.size() > 0) {
                    // Clearing first keeps a repeated fetch from appending duplicate pages and
                    // titles.
                    mFragments.clear();
                    mPaintTypesList.clear();
                    for (PaintTypeBean typeBean : data) {
                        mPaintTypesList.add(typeBean.getType_name());
                        // Each page gets its type's id, so the page at index i shows the type
                        // named at mPaintTypesList index i.
                        AIDrawListFragment fragment = AIDrawListFragment.newInstance(typeBean.getId());
                        mFragments.add(fragment);
                    }
                    // A fresh adapter per load over the child fragment manager, with the flag that
                    // asks for only the visible page's fragment to be resumed.
                    mPageradapter = new PagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                    mPageradapter.setFragments(mFragments);
                    mViewPager.setAdapter(mPageradapter);
                    // The limit equals the page count, so every page stays loaded; with 6 types
                    // the limit is 6.
                    mViewPager.setOffscreenPageLimit(mFragments.size());
                    mViewPager.setCurrentItem(0);

                    // The getView check above has already returned if the view was gone before
                    // requireContext is reached.
                    MyCommonNavigator navigator = new MyCommonNavigator(requireContext());
                    navigator.setSkimOver(true);
                    HomeNavigatorAdapter navigatorAdapter = new HomeNavigatorAdapter();

                    navigatorAdapter.setViewPage(mViewPager);
                    navigatorAdapter.setNavigatorTitle(mPaintTypesList);
                    navigator.setAdapter(navigatorAdapter);
                    mMagicIndicator.setNavigator(navigator);
                    // Links indicator and pager so swipes move the tab highlight and tab taps move
                    // the pager.
                    ViewPagerHelper.bind(mMagicIndicator, mViewPager);
                }
            }

            @Override
            public void onFailed(String msg) {
                // Only the message is shown; the pager keeps whatever it held.
                toast(msg);
            }
        });
    }

    /**
     * Events tagged refresh arrive here on the main thread while the registration from initView
     * holds.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {

    }

}
