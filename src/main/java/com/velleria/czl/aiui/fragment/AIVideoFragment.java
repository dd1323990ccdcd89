/*
 * A two-page screen for text-to-video and the user's works, with two title TextViews in place of a
 * tab indicator. showView is the one place that styles the titles and switches the page. It is
 * reached from title taps, from page swipes, and from a "refresh" RxBus event whose type is
 * "to_work". onCreateView binds views, registers on RxBus and builds the pages in that order, and
 * onDestroyView unregisters. A static icon reference lets the static showOil show or hide the
 * fuel-bag button from outside an instance.
 */
package com.velleria.czl.aiui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.FuelBagActivity;
import com.velleria.czl.aiui.adapter.PagerAdapter;
import com.velleria.czl.aiui.fragment.tweet.TextToVideoFragment;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.rxbus.RefreshEvent;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.socks.library.KLog;

import java.util.ArrayList;

/**
 * Text to video
 */
public class AIVideoFragment extends BaseFragment {
    private ImageView mBackIv;
    private ViewPager mViewPager;
    private TextView mVideoTv;
    private TextView mWorkTv;
    private LinearLayout aiVideoTitle;
    /**
     * This is static so that the static showOil can reach the icon. It holds the view bound by the
     * most recent onCreateView until that view is destroyed; showOil does nothing without it.
     */
    private static ImageView mFuelBagIv;
    PagerAdapter pagerAdapter;
    ArrayList<Fragment> fragments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ai_video, null);
        // Views must be bound before initView, which reads mViewPager and aiVideoTitle.
        bindView(view);
        // This is paired with unregister in onDestroyView, so onRefresh fires only while the view
        // exists.
        RxBus.get().register(this);
        initView();
        return view;
    }

    private void initView() {
        hideStatusBar(aiVideoTitle);
        fragments = new ArrayList<>();
        fragments.add(new TextToVideoFragment());
        fragments.add(new MyWorkFragment());
        // Index 0 is the text-to-video page and index 1 the works page, matching the positions
        // that showView and onRefresh use.
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping calls showView, which keeps the title styling in step with the page the
                // user lands on.
                showView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Subscribe(tags = @Tag("refresh"), thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent refreshEvent) {
        // Only the "to_work" type acts, by jumping to the works page at index 1, and any other
        // refresh type is ignored.
        if (refreshEvent.type.equals("to_work")) {
            showView(1);
        }
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        // The video title maps to page 0, the work title to page 1, and the fuel icon opens
        // FuelBagActivity instead of changing pages.
        if (id == R.id.m_video_tv) {
            showView(0);
        } else if (id == R.id.m_work_tv) {
            showView(1);
        } else if (id == R.id.m_fuel_bag_iv) {
            Intent intent = new Intent(getActivity(), FuelBagActivity.class);
            startActivity(intent);
        }
    }

    private void showView(int position) {
        // The selected title gets dark #211F53 at 20sp in bold, and the other gets #333333 at 16sp
        // in normal weight. For example, showView(1) dims the video title and emphasises the work
        // title.
        mVideoTv.setTextColor(Color.parseColor(position == 0 ? "#211F53" : "#333333"));
        mVideoTv.setTextSize(position == 0 ? 20 : 16);
        mVideoTv.setTypeface(position == 0 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        mWorkTv.setTextColor(Color.parseColor(position == 1 ? "#211F53" : "#333333"));
        mWorkTv.setTextSize(position == 1 ? 20 : 16);
        mWorkTv.setTypeface(position == 1 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        // The page switch comes last, after both titles are restyled for the new position.
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.d("AIVideoFragment111", "onResume");
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        // The static is cleared only when it still points at this view's icon, so an icon bound by
        // a newer instance is left in place.
        if (getView() != null && mFuelBagIv == getView().findViewById(R.id.m_fuel_bag_iv)) {
            mFuelBagIv = null;
        }
        super.onDestroyView();
    }

    public static void showOil() {
        if (mFuelBagIv == null) {
            return;
        }
        // The icon is visible only when UserBizInfo reports a valid state and ChargeManager
        // reports VIP.
        if (UserBizInfo.instance().isValid() && ChargeManager.getInstance().isVip()) {
            mFuelBagIv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the title bar, so the layout
            // does not shift.
            mFuelBagIv.setVisibility(View.INVISIBLE);
        }
    }

    private void bindView(View view) {
        mBackIv = view.findViewById(R.id.m_back_iv);
        mViewPager = view.findViewById(R.id.viewpager);
        mVideoTv = view.findViewById(R.id.m_video_tv);
        mWorkTv = view.findViewById(R.id.m_work_tv);
        aiVideoTitle = view.findViewById(R.id.ai_video_title);
        // Each new view overwrites the static, so showOil acts on the most recently bound icon.
        mFuelBagIv = view.findViewById(R.id.m_fuel_bag_iv);

        mBackIv.setOnClickListener(view1 -> {
            // The null check covers a tap arriving after the fragment has left its activity.
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        mVideoTv.setOnClickListener(view1 -> {
            onViewClicked(view1);
        });
        mWorkTv.setOnClickListener(view1 -> {
            onViewClicked(view1);
        });
        mFuelBagIv.setOnClickListener(view1 -> {
            onViewClicked(view1);
        });
    }
}
