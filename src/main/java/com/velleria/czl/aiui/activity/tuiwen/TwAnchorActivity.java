/*
 * Lets the user pick a voice anchor and set a speech speed, storing both in preferences. Tapping
 * an anchor saves its position as "anchor_index", posts a refresh_anchor event and closes the
 * screen; the speed bar shows its value live but saves "anchor_speed" only when a drag ends. Going
 * back, or the screen being destroyed, also posts refresh_anchor so listeners re-read the
 * settings, and stopping the screen halts the adapter's preview playback.
 */
package com.velleria.czl.aiui.activity.tuiwen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.adapter.rv.AnchorRvAdapter;
import com.velleria.czl.aiui.adapter.rv.BaseRVAdapter;
import com.velleria.czl.manager.NetMediaManager;
import com.velleria.czl.network.bean.SoundsBean;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.SPUtils;
import com.hwangjr.rxbus.RxBus;

import java.util.List;

public class TwAnchorActivity extends BaseActivity {

    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private ImageView mBackIv;
    private RecyclerView mAnchorRv;
    AnchorRvAdapter anchorAdapter;
    List<SoundsBean> items;
    private SeekBar mSpeedSb;
    private TextView mSpeedTv;
    int mSpeed;

    @Override
    protected int setLayout() {
        return R.layout.activity_tw_anchor;
    }

    @Override
    protected void initView() {
        bindView();


        hideStatusBar(mRootLl);



        mTitleTv.setText("选择主播");

        anchorAdapter = new AnchorRvAdapter(this);
        anchorAdapter.setData(items);
        anchorAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView baseRecyclerView, View view, int position) {
                SPUtils.put("anchor_index",position);
                // Posting before finish lets listeners on the "refresh" tag reload the anchor;
                // onDestroy posts the same event again.
                RxBus.get().post("refresh",new RefreshEvent("refresh_anchor"));

                finish();
            }
        });
        mAnchorRv.setAdapter(anchorAdapter);
        mAnchorRv.setLayoutManager(new LinearLayoutManager(this));


        // Defaults to 50 when nothing is stored; the cast expects the Integer that
        // onStopTrackingTouch saves.
        mSpeed = (int) SPUtils.get("anchor_speed", 50);
        mSpeedTv.setText(mSpeed + "");
        mSpeedSb.setProgress(mSpeed);
        mSpeedSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSpeed = progress;
                mSpeedTv.setText(mSpeed + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saved once per drag rather than on each progress step; changes made without a
                // drag, such as the setProgress call above, are not written here.
                SPUtils.put("anchor_speed", mSpeed);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        if (anchorAdapter != null) {
            anchorAdapter.stopPlaying();
        }
    }

    @Override
    public void onBackPressed() {
        // Back posts the event and finishes without calling the superclass handler.
        RxBus.get().post("refresh",new RefreshEvent("refresh_anchor"));

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses any playback through NetMediaManager when the screen is torn down.
        NetMediaManager.pause();

        RxBus.get().post("refresh",new RefreshEvent("refresh_anchor"));
    }
    
    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mBackIv = (ImageView) findViewById(R.id.m_back_iv);
        mAnchorRv = (RecyclerView) findViewById(R.id.m_anchor_rv);

        mSpeedSb = (SeekBar) findViewById(R.id.sb_speed);
        mSpeedTv = (TextView) findViewById(R.id.tv_speed);
    }
}
