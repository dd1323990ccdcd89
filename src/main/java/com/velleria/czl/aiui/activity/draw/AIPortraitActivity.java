/*
 * Shows the AI portrait categories as swipeable pages with a tab indicator above them. The
 * category list is requested from DrawDataManager. When it arrives, one AIPortraitListFragment and
 * one tab title are built per category, and the pager and the MagicIndicator are wired to them.
 * The progress bar is shown before the request and hidden in both callbacks.
 */
package com.velleria.czl.aiui.activity.draw;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;
import com.velleria.czl.action.HandlerAction;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.adapter.DrawCaseNavigatorAdapter;
import com.velleria.czl.aiui.adapter.PagerAdapter;
import com.velleria.czl.aiui.fragment.draw.AIPortraitListFragment;
import com.velleria.czl.manager.draw.DrawDataManager;
import com.velleria.czl.network.bean.draw.PortraitAndIDCardsBean;
import com.velleria.czl.network.interfaces.OnDataListener;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.MyCommonNavigator;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class AIPortraitActivity extends BaseActivity implements HandlerAction {
    private ProgressBar progressBar;
    private LinearLayout mRootLl;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private PagerAdapter mPageradapter;
    /**
     * Fragments and tab titles are parallel lists: index i of each belongs to the same category,
     * so they are always cleared and refilled together.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private final List<String> mPortraitTypesList = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_ai_portrait;
    }

    @Override
    protected void initView() {
        // Views must be bound first, because the status bar, the progress bar and the pager calls
        // that follow all use these fields.
        bindView();
        Utils.setStatusBar(this, mRootLl);
        setTitle("AI写真");
        initData();
        initClick();
    }

    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mMagicIndicator = (MagicIndicator) findViewById(R.id.m_magic_indicator);
        mViewPager = (ViewPager) findViewById(R.id.m_view_pager);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    private void initData() {
        // Stays visible until the asynchronous request calls back; both onSuccess and onFailed
        // hide it again.
        progressBar.setVisibility(View.VISIBLE);
        initPortraitData();
    }

    private void initPortraitData() {
        DrawDataManager.getInstance().getPortraitList(new OnDataListener<List<PortraitAndIDCardsBean>>() {
            @Override
            public void onSuccess(List<PortraitAndIDCardsBean> portraitAndIDCardsBeanList) {
                KLog.d(GsonUtils.beanToJson(portraitAndIDCardsBeanList));
                // A null or empty result leaves the pager and indicator without adapters, but the
                // progress bar is still hidden below.
                if (portraitAndIDCardsBeanList != null && portraitAndIDCardsBeanList.size() > 0) {
                    // Clearing first means a second successful callback rebuilds the pages instead
                    // of appending duplicates.
                    mFragments.clear();
                    mPortraitTypesList.clear();
                    for (PortraitAndIDCardsBean aiPortraitBean : portraitAndIDCardsBeanList) {
                        //初始化tab标题名字列表
                        mPortraitTypesList.add(aiPortraitBean.getName());
                        //初始化Fragment列表
                        mFragments.add(AIPortraitListFragment.newInstance(aiPortraitBean.getName()));
                    }
                    // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches
                    // the resumed state; the other pages stop at started.
                    mPageradapter = new PagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                    mPageradapter.setFragments(mFragments);
                    mViewPager.setAdapter(mPageradapter);
                    // The limit equals the page count, so every page stays created; with 5
                    // categories, all 5 fragments are kept instead of only the neighbours.
                    mViewPager.setOffscreenPageLimit(mFragments.size());
                    mViewPager.setCurrentItem(0);

                    //处理滑动顶部指示器
                    MyCommonNavigator commonNavigator = new MyCommonNavigator(AIPortraitActivity.this);
                    commonNavigator.setSkimOver(true);
                    DrawCaseNavigatorAdapter commonNavigatorAdapter = new DrawCaseNavigatorAdapter();
                    // The navigator adapter gets the same pager and title list, so tab i lines up
                    // with fragment i.
                    commonNavigatorAdapter.setViewPage(mViewPager);
                    commonNavigatorAdapter.setNavigatorTitle(mPortraitTypesList);
                    commonNavigator.setAdapter(commonNavigatorAdapter);
                    mMagicIndicator.setNavigator(commonNavigator);
                    // Forwards the pager's scroll and selection events to the indicator, so the
                    // tabs follow swipes.
                    ViewPagerHelper.bind(mMagicIndicator, mViewPager);
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(String msg) {
                // On failure only the message is shown, and the screen stays without pages.
                toast(msg);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void initClick() {
    }
}
