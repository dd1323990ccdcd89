/*
 * Hosts a two-page ViewPager of drawing fragments under a MagicIndicator tab strip, with a
 * description button above the pages. initView binds the views first, then styles the system bars,
 * reads the optional "key" and "key_index" extras, builds the tab strip, and fills mFragments
 * before handing them to the PagerAdapter. Page 0 receives the parcelable from "key", and the
 * pager opens on "key_index". The description button is visible while page 0 is selected; tapping
 * it posts a RefreshEvent on the RxBus instead of acting itself.
 */
package com.velleria.czl.aiui.activity.draw;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;
import com.velleria.czl.action.ResourcesAction;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.adapter.AIDrawNavigatorAdapter;
import com.velleria.czl.aiui.adapter.PagerAdapter;
import com.velleria.czl.aiui.fragment.draw.AiDrawImageToImageFragment;
import com.velleria.czl.aiui.fragment.draw.AiDrawTextToImageFragment;
import com.velleria.czl.network.bean.AiDrawInfo;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.widget.MyCommonNavigator;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.quarolin.baseutils.widget.GradientView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class AIDrawActivity extends BaseActivity implements ResourcesAction {
    private LinearLayout mRootLl;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private GradientView mDecsTv;
    private View mMDecsTv;
    /**
     * Tab titles by position; their order must match the order fragments are added to mFragments,
     * since the indicator and the pager are bound by index.
     */
    private static final String[] CHANNELS = new String[]{"文生图", "图生图"};
    /**
     * Starting page read from "key_index"; it is 0 when the extra is absent.
     */
    private int index;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void initView() {
        // Must run first: every later step uses the views it looks up.
        bindView();

        // titleBar pads mRootLl for the status bar, and ADJUST_RESIZE lets the window shrink when
        // the soft keyboard opens.
        ImmersionBar.with(this)
                .titleBar(mRootLl)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();

        setTitle("AI绘画");

        // Null when the extra is absent, and the null passes through the cast below to the
        // text-to-image fragment; a non-null value must be an AiDrawInfo.ListDTO or the cast
        // throws.
        Parcelable info = getIntent().getParcelableExtra("key");

        index = getIntent().getIntExtra("key_index", 0);

        initMagicIndicator();

        mFragments.add(AiDrawTextToImageFragment.newInstance((AiDrawInfo.ListDTO) info));
        mFragments.add(new AiDrawImageToImageFragment());

        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(mFragments);
        mViewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 2 keeps both fragments created while switching between them.
        mViewPager.setOffscreenPageLimit(mFragments.size());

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

        mViewPager.setCurrentItem(index);

        // Registered after setCurrentItem, so only later page changes reach it: page 0 shows the
        // description button and page 1 hides it.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        mDecsTv.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mDecsTv.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    ArrayList<Fragment> mFragments = new ArrayList<>();
    PagerAdapter pagerAdapter;

    /**
     * Relies on bindView having set mViewPager and mMagicIndicator. ViewPagerHelper.bind forwards
     * the pager's scroll and selection callbacks to the indicator, so the tab highlight follows
     * swipes.
     */
    private void initMagicIndicator() {
        MyCommonNavigator commonNavigator = new MyCommonNavigator(this);
        commonNavigator.setSkimOver(true);
        AIDrawNavigatorAdapter adapter = new AIDrawNavigatorAdapter();
        adapter.setViewPage(mViewPager);
        adapter.setNavigatorTitle(CHANNELS);
        commonNavigator.setAdapter(adapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_ai_draw;
    }

    /**
     * mDecsTv and mMDecsTv refer to the same view, so this id check matches taps on the
     * description button. The "refresh" tag and the "draw_desc_generator" payload must match what
     * subscribers listen for.
     */
    private void onViewClicked(View view) {
        final int viewId = view.getId();
        if (viewId == R.id.m_decs_tv) {
            RxBus.get().post("refresh", new RefreshEvent("draw_desc_generator"));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mDecsTv = (GradientView) findViewById(R.id.m_decs_tv);

        mMDecsTv = findViewById(R.id.m_decs_tv);

        mMDecsTv.setOnClickListener(this::onViewClicked);
    }
}
