/*
 * Loads the background-music categories on a worker thread and shows one tab per category.
 * BizBgMusic.queryOnlineBgm reports back through a listener, which stores the list in mItems and
 * sends mHandler code 0 for success or 1 for failure. On the main thread, code 0 builds
 * MyPagerAdapter over mItems, with one OnlineTabFragment per category carrying the fragment's
 * type, and binds the sliding tabs to it. Code 1 shows the failure tip instead. A static map of
 * download TextViews keyed by id is shared by all instances and is cleared when the view is
 * destroyed.
 */
package com.velleria.czl.aiui.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;
import com.velleria.czl.manager.ThreadPoolManager;
import com.velleria.czl.manager.download.DownloadManage;
import com.velleria.czl.network.BizBgMusic;
import com.velleria.czl.network.bean.BgMusicItems;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineMusicFragment extends Fragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private TextView mFailTip;
    private ViewPager mViewPager;
    private MyPagerAdapter mAdapter;
    List<BgMusicItems> mItems;
    MediaPlayer mediaPlayer;
    LinearLayout mLoadLl;
    private int mPosition = 0;
    BizBgMusic mBgMusic;
    /**
     * Static, so it is shared by every instance. addDownloadView creates it lazily and
     * onDestroyView clears and nulls it, so getDownloadView returns null until a view is added
     * again.
     */
    public static Map<String, TextView> mDownloadViewMap;
    SlidingTabLayout tabLayout_1;

    int type;



    /**
     * The type travels in the arguments bundle. initData reads it back, defaulting to 0, and
     * getItem hands it to each tab.
     */
    public static OnlineMusicFragment newInstance(int type) {
        OnlineMusicFragment fragment = new OnlineMusicFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        mPosition = i;
        // The player is released only if it is playing when another page is selected; a player
        // that exists but is paused stays until onDestroy.
        if(mediaPlayer != null && mediaPlayer.isPlaying()){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View v) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_online_music, null);
        mFailTip = root.findViewById(R.id.fail_tip);
        mViewPager = (ViewPager) root.findViewById(R.id.vp);
        mViewPager.addOnPageChangeListener(this);
        tabLayout_1 = (SlidingTabLayout) root.findViewById(R.id.tl_1);
        mLoadLl = root.findViewById(R.id.loading_layout);
        // initData must run after the views are bound, because it shows mLoadLl at once and the
        // handler later uses the pager, the tabs and the tip.
        initData();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public static void addDownloadView(String id, TextView view) {
        if (mDownloadViewMap == null) {
            mDownloadViewMap = new HashMap<>();
        }
        mDownloadViewMap.put(id, view);
    }

    public static TextView getDownloadView(String id) {
        if (mDownloadViewMap != null) {
            return mDownloadViewMap.get(id);
        }
        return null;
    }

    void initData() {
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }
        mLoadLl.setVisibility(View.VISIBLE);
        // The query runs on the thread pool. mItems is assigned in the callback before message 0
        // is sent, so the handler and the adapter read the new list.
        ThreadPoolManager.getInstance().execute(() -> {
                    if (mBgMusic == null) {
                        mBgMusic = new BizBgMusic();
                    }
                    mBgMusic.queryOnlineBgm(false, new BizBgMusic.BizBgMusicListener() {
                        @Override
                        public void onBizBgMusicSuccess(ArrayList<BgMusicItems> musicItems) {
                            mItems = musicItems;
                            // A result arriving after the view is destroyed is dropped by the
                            // handler.
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(0);
                            }
                        }

                        @Override
                        public void onBizBgMusicFailed() {
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(1);
                            }
                        }
                    }, getContext());
                }
        );
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // A result that arrives while the fragment has no view is ignored, so the views below
            // are not touched.
            if (getView() == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    mLoadLl.setVisibility(View.GONE);
                    mFailTip.setVisibility(View.GONE);
                    // With this behaviour only the current tab fragment is resumed.
                    // OnlineTabFragment fills its list in onResume, so each tab's list is built
                    // when that tab first becomes current.
                    mAdapter = new MyPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                    mViewPager.setAdapter(mAdapter);
                    tabLayout_1.setViewPager(mViewPager);
                    mViewPager.setCurrentItem(0);
                    // The offscreen limit equals the category count so that every tab fragment is
                    // kept once created; with 5 categories the limit is 5.
                    mViewPager.setOffscreenPageLimit(mItems.size());
                    break;
                case 1:
                    mLoadLl.setVisibility(View.GONE);
                    mFailTip.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAdapter != null) {
            mAdapter = null;
        }
        if(mDownloadViewMap != null){
            mDownloadViewMap.clear();
            mDownloadViewMap = null;
        }
        // Pending messages are removed. The handler stays, so a view created again on this
        // instance gets its load result; one arriving while there is no view is dropped.
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        // Detaches the listener from the DownloadManage singleton while no view exists.
        DownloadManage.instance().setDownloadListener(null);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        public MyPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            // mItems is always set before this adapter is created, because it is only built on
            // message 0.
            return mItems.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mItems.get(position).typename;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the child manager holds no fragment for
            // that position, so each category gets a new OnlineTabFragment once.
            return OnlineTabFragment.getInstance(mItems.get(position), type);
        }
    }
}
