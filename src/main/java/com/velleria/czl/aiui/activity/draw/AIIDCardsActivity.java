/*
 * Hub screen for ID photos: three image buttons open the smart ID photo, background change and
 * clothing replacement screens, and a tabbed pager below lists ID photo categories fetched from
 * DrawDataManager. The fetch result drives everything below the buttons. Each category name
 * becomes both a tab title and an AIIDCardsListFragment built with that name, and the pager,
 * adapter and MagicIndicator tabs are created together from those two parallel lists. The progress
 * bar is hidden once the fetch returns, whether it succeeds, fails or yields an empty list.
 */
package com.velleria.czl.aiui.activity.draw;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;
import com.velleria.czl.action.HandlerAction;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.adapter.HomeNavigatorAdapter;
import com.velleria.czl.aiui.adapter.PagerAdapter;
import com.velleria.czl.aiui.fragment.draw.AIIDCardsListFragment;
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

/**
 * AI证件照页面：包括智能证件照、更换背景、衣服替换
 */
public class AIIDCardsActivity extends BaseActivity implements HandlerAction {

    private LinearLayout mRootLl;
    private ImageView mSmartIdCardIv;//智能证件照
    private ImageView mReplacementIv;//衣服替换
    private ImageView mChangeBackgroundIv;//更换背景
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    /**
     * Kept index-aligned with mPortraitTypesList: entry i is the page whose tab title is entry i
     * of that list.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private PagerAdapter mPageradapter;
    private final List<String> mPortraitTypesList = new ArrayList<>();
    private ProgressBar progressBar;

    @Override
    protected int setLayout() {
        return R.layout.activity_ai_idcards;
    }

    @Override
    protected void initView() {
        bindView();
        Utils.setStatusBar(this, mRootLl);
        setTitle("AI证件照");
        initData();
        initClick();
    }

    private void bindView() {
        mRootLl = findViewById(R.id.m_root_ll);
        mSmartIdCardIv = findViewById(R.id.m_smart_id_card_iv);
        mReplacementIv = findViewById(R.id.m_replacement_iv);
        mChangeBackgroundIv = findViewById(R.id.m_change_background_iv);
        mMagicIndicator = findViewById(R.id.m_magic_indicator);
        mViewPager = findViewById(R.id.m_view_pager);
        progressBar = findViewById(R.id.progress_bar);

    }

    private void initData() {
        initPortraitData();
    }

    /**
     * Each button simply starts its own screen, and no data is passed in the Intent.
     */
    private void initClick() {
        mSmartIdCardIv.setOnClickListener(v -> startActivity(new Intent(this, AISmartIDCardActivity.class)));
        mChangeBackgroundIv.setOnClickListener(v -> startActivity(new Intent(this, IDCardsChangeBackGroundActivity.class)));
        mReplacementIv.setOnClickListener(v -> startActivity(new Intent(this, IDCardsReplacementActivity.class)));
    }

    private void initPortraitData() {
        DrawDataManager.getInstance().getIDCardList(new OnDataListener<List<PortraitAndIDCardsBean>>() {
            @Override
            public void onSuccess(List<PortraitAndIDCardsBean> bean) {
                KLog.d(GsonUtils.beanToJson(bean));
                // A null or empty list leaves the pager without an adapter, so no tabs are shown
                // and only the progress bar is hidden.
                if (bean != null && bean.size() > 0) {
                    // Both lists are cleared before refilling, so a repeated callback does not
                    // append duplicate pages or titles.
                    mFragments.clear();
                    mPortraitTypesList.clear();
                    for (PortraitAndIDCardsBean item : bean) {
                        mPortraitTypesList.add(item.getName());
                        mFragments.add(AIIDCardsListFragment.newInstance(item.getName()));
                    }
                    // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the visible page reaches
                    // the resumed state, while the others stop at started.
                    mPageradapter = new PagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                    mPageradapter.setFragments(mFragments);
                    mViewPager.setAdapter(mPageradapter);
                    // The off-screen limit equals the page count. With 4 categories, for example,
                    // all 4 pages stay created while the user swipes instead of being destroyed
                    // and rebuilt.
                    mViewPager.setOffscreenPageLimit(mFragments.size());
                    mViewPager.setCurrentItem(0);

                    MyCommonNavigator commonNavigator = new MyCommonNavigator(AIIDCardsActivity.this);
                    commonNavigator.setSkimOver(true);
                    HomeNavigatorAdapter navigatorAdapter = new HomeNavigatorAdapter();
                    navigatorAdapter.setViewPage(mViewPager);
                    navigatorAdapter.setNavigatorTitle(mPortraitTypesList);
                    commonNavigator.setAdapter(navigatorAdapter);
                    mMagicIndicator.setNavigator(commonNavigator);
                    // Binding forwards the pager's scroll and selection events to the indicator,
                    // so the highlighted tab follows swipes.
                    ViewPagerHelper.bind(mMagicIndicator, mViewPager);
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(String message) {
                // On failure the message from the data layer is shown as-is, and the pager is left
                // empty.
                toast(message);
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
