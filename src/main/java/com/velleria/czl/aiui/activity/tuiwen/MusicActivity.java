/*
 * Background-music settings screen: a volume slider saved in CommonSetting, plus an
 * OnlineMusicFragment placed in content_fl. The fragment is created with the type passed through
 * start(). The activity registers with RxBus in initView and unregisters in onDestroy. The back
 * icon posts a "music" RefreshEvent on the "refresh" tag and finishes, and onRefresh finishes
 * whenever it receives a "music" event.
 */
package com.velleria.czl.aiui.activity.tuiwen;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.adapter.PagerAdapter;
import com.velleria.czl.aiui.fragment.OnlineMusicFragment;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.CommonSetting;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;

/**
 * 背景音乐
 */
public class MusicActivity extends BaseActivity {
    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private SeekBar mSpeedSb;
    private TextView mSpeedTv;
    private View mMBackIv;

    OnlineMusicFragment mFragment;
    private PagerAdapter pagerAdapter;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private boolean isBgmClose = true;
    private int mSpeed, mType;

    /**
     * The type travels in the "key" extra, and initView reads it back with a default of 0.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MusicActivity.class);
        intent.putExtra("key", type);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        bindView();
        hideStatusBar(mRootLl);
        mTitleTv.setText("背景音乐");
        RxBus.get().register(this);

        Intent intent = getIntent();
        if (intent != null) {
            mType = intent.getIntExtra("key", 0);
        }
        isBgmClose = !CommonSetting.instance().getIsBackgroundMusic();
        // The listener is attached after this call, so setting the stored volume here does not
        // fire it. mSpeed starts from the stored volume until the user moves the bar.
        mSpeed = CommonSetting.instance().getBackgroundMusicVolume();
        mSpeedSb.setProgress(CommonSetting.instance().getBackgroundMusicVolume());
        mSpeedTv.setText("" + CommonSetting.instance().getBackgroundMusicVolume());
        mSpeedSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Dragging updates mSpeed and the label at once. The value is saved only when the
                // touch ends, in onStopTrackingTouch.
                mSpeed = progress;
                mSpeedTv.setText(mSpeed + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                CommonSetting.instance().setBackgroundMusicVolume(mSpeed);
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reuses a fragment already registered under the tag, such as one the fragment manager
        // restored after the activity was recreated. Otherwise it creates a new one with the
        // current type. The replace then uses the same tag either way.
        mFragment = (OnlineMusicFragment) fragmentManager.findFragmentByTag("OnlineMusicFragment");
        if (mFragment == null) {
            mFragment = OnlineMusicFragment.newInstance(mType);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_fl, mFragment, "OnlineMusicFragment");
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initView, so this destroyed instance no longer receives
        // "refresh" events.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * An empty override, so whatever BaseActivity.goBack does is not run for this screen.
     */
    @Override
    protected void goBack() {

    }

    private void onViewClicked(View view) {

        if (view.getId() == R.id.m_back_iv) {
            // Every subscriber on the "refresh" tag receives this event, and any registered
            // MusicActivity finishes in onRefresh.
            RxBus.get().post("refresh", new RefreshEvent("music"));
            finish();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_select_music;
    }

    @Subscribe(
            tags = {
                    @Tag("refresh")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onRefresh(RefreshEvent event) {
        // Only "music" events close this screen; other types on the same tag, such as
        // "refresh_draw", are ignored.
        if (event.type.equals("music")) {
            finish();
        }
    }

    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mSpeedSb = (SeekBar) findViewById(R.id.sb_speed);
        mSpeedTv = (TextView) findViewById(R.id.tv_speed);
        mMBackIv = findViewById(R.id.m_back_iv);
        
        mMBackIv.setOnClickListener(view -> {
            onViewClicked(view);
                        });
    }
}
