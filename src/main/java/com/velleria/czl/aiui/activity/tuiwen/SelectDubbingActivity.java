/*
 * Lets the user pick a text-to-speech anchor and tune its playback volume and speed. initView asks
 * AnchorManager for the anchor categories without waiting for them. When they arrive, initData
 * builds a fixed favourites tab followed by one AnchorFragment tab per category, binds them to the
 * pager and tab strip, and restores the saved tab. The two seek bars push each change straight to
 * NetMediaManager. They save to AnchorManager and post a "refresh" RxBus event only when the user
 * releases the thumb.
 */
package com.velleria.czl.aiui.activity.tuiwen;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.adapter.PagerAdapter;
import com.velleria.czl.aiui.fragment.AnchorFragment;
import com.velleria.czl.manager.NetMediaManager;
import com.velleria.czl.network.AnchorTypes;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.tts.AnchorManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播选择
 */
public class SelectDubbingActivity extends BaseActivity {

    SeekBar mSpeedSb;
    TextView mSpeedTv;
    SlidingTabLayout mSlideTab;
    AnchorTypes mAnchorTypes;
    LinearLayout mRootLl;
    TextView mTitleTv;

    SeekBar sbAnchorVolume;
    TextView tvAnchorVolume;

    /**
     * These defaults of 50 are replaced in initView by the values stored in AnchorManager.
     */
    private int mSpeed = 50;
    private int mVolume = 50;

    ViewPager mViewPager;

    private List<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private PagerAdapter pagerAdapter;

    /**
     * @param context 当前上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SelectDubbingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

        mRootLl = findViewById(R.id.m_root_ll);
        mTitleTv = findViewById(R.id.m_title_tv);
        mSpeedSb = findViewById(R.id.sb_speed);
        mSpeedTv = findViewById(R.id.tv_speed);

        sbAnchorVolume = findViewById(R.id.sbAnchorVolume);
        tvAnchorVolume = findViewById(R.id.tvAnchorVolume);
        mSlideTab = findViewById(R.id.m_slide_tab);
        mViewPager = findViewById(R.id.viewpager);

        View mBackIv = findViewById(R.id.m_back_iv);
        View mCancelTv = findViewById(R.id.cancel_tv);

        View.OnClickListener listener = v -> finish();

        mBackIv.setOnClickListener(listener);
        mCancelTv.setOnClickListener(listener);

        hideStatusBar(mRootLl);
        mTitleTv.setText("主播选择");

        // The callback may run after the rest of initView has finished, so the tabs stay empty
        // until it fires, and initData relies on mAnchorTypes having been assigned just before it
        // is called.
        AnchorManager.instance().getAnchorTypes(new AnchorManager.ILoadListener<AnchorTypes>() {
            @Override
            public void onLoadFinish(AnchorTypes anchorTypes) {
                mAnchorTypes = anchorTypes;
                initData();
            }
        });

        // The stored value is applied before the listener is attached, so restoring it neither
        // changes NetMediaManager nor saves anything.
        sbAnchorVolume.setProgress(AnchorManager.instance().getAnchorVolume());
        mVolume = AnchorManager.instance().getAnchorVolume();
        tvAnchorVolume.setText("" + sbAnchorVolume.getProgress());
        sbAnchorVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Called on every step of a drag, so the live volume follows the thumb while
                // saving waits for the release.
                mVolume = progress;
                tvAnchorVolume.setText("" + mVolume);
                NetMediaManager.setVolume(mVolume);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saved and broadcast once per drag; "refresh" subscribers receive a RefreshEvent
                // tagged "anchor".
                AnchorManager.instance().setAnchorVolume(mVolume);
                RxBus.get().post("refresh", new RefreshEvent("anchor"));
            }
        });

        mSpeedSb.setMin(0);
        mSpeedSb.setProgress(AnchorManager.instance().getAnchorSpeed());
        mSpeed = AnchorManager.instance().getAnchorSpeed();
        mSpeedTv.setText("" + mSpeedSb.getProgress());
        // Mirrors the volume bar: live updates while dragging, with the value saved on release.
        mSpeedSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // 触发操作，拖动
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                mSpeed = i;
                mSpeedTv.setText("" + mSpeed);
                NetMediaManager.setSpeed(i);
            }

            // 表示进行拖动
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // 停止拖动
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                AnchorManager.instance().setAnchorSpeed(mSpeed);
                // Unlike the volume bar, releasing the speed bar also calls setAnchorDisable(true)
                // before the refresh event.
                AnchorManager.instance().setAnchorDisable(true);
                RxBus.get().post("refresh", new RefreshEvent("anchor"));
            }
        });

    }

    private void initData() {
        fragments.clear();

        // 收藏
        titleList.add("收藏");
        // The favourites tab always sits at index 0 with type "0", so tab i shows category item i
        // - 1; for example, tab 1 shows the first item of mAnchorTypes.
        fragments.add(AnchorFragment.newInstance("0"));


        for (int i = 0; i < mAnchorTypes.getItems().size(); i++) {
            titleList.add(mAnchorTypes.getItems().get(i).getName());
        }

        // Titles and fragments are built from the same item order, which keeps each tab label
        // aligned with its page.
        for (int i = 0; i < mAnchorTypes.getItems().size(); i++) {
            fragments.add(AnchorFragment.newInstance(mAnchorTypes.getItems().get(i).getType()));
        }
        pagerAdapter = new PagerAdapter(this.getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);

        mViewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every category fragment alive once it has been
        // created, instead of destroying pages as they scroll out of view.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mSlideTab.setViewPager(mViewPager, titleList.toArray(new String[]{}));

        // The saved index drives both the tab strip and the pager; for example, a value of 2
        // selects the second category, because index 0 is favourites.
        int nCurrent = AnchorManager.instance().getAnchorTabPos();
        mSlideTab.setCurrentTab(nCurrent);

        mViewPager.setCurrentItem(nCurrent);

    }

    public int getSpeed() {
        return mSpeed;
    }

    public int getVolume() {
        return mVolume;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_select_dubbing;
    }
}
