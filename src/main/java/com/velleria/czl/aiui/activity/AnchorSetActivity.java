/*
 * Edits the saved voice anchor and speech speed, and writes them back to preferences when the
 * screen is left through the back icon or the back key. Current values are loaded from ANCHOR_KEY
 * and the seek bar updates the speed label. A new anchor is picked in AnchorListActivity and
 * reported back through an RxBus refresh event of type anchor. Saving posts an UPDATE_INFO refresh
 * so other subscribers can reload.
 */
package com.velleria.czl.aiui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.AgentInfoBean;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.tts.Anchor;
import com.velleria.czl.tts.AnchorManager;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.SPUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

public class AnchorSetActivity extends BaseActivity {

    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private TextView mAnchorTv;
    private SeekBar mSpeedBar;
    private int progress = 5;
    private TextView mSpeedTv;
    private View mMBackIv;
    private View mMAnchorLl;
    private AgentInfoBean agentInfoBean = new AgentInfoBean();
    private AgentInfoBean item = new AgentInfoBean();
    private List<AgentInfoBean> items = new ArrayList<>();
    private String name;
    private String anchorID;

    @Override
    protected int setLayout() {
        return R.layout.activity_anchor_set;
    }

    /**
     * Overrides the base goBack with nothing; leaving is handled by onViewClicked and
     * onBackPressed, which both save first.
     */
    @Override
    protected void goBack() {
    }

    @Override
    protected void initView() {
        bindView();
        hideStatusBar(mRootLl);
        // Registered here and unregistered in onDestroy, so anchor events reach onRefresh only
        // while this screen exists.
        RxBus.get().register(this);

        mTitleTv.setText("设置");
        // The default JSON is used when nothing is saved, giving a speed of 2 and a fallback
        // anchor.
        item = GsonUtils.jsonToBean((String) SPUtils.get("ANCHOR_KEY",
                "{\"anchorId\":\"hs_BV437_streaming\",\"name\":\"解说小帅\",\"speed\":2}"), AgentInfoBean.class);
        mAnchorTv.setText(item.getName());
        progress = item.getSpeed();
        // name and anchorID hold what saveResult will write; only this method and onRefresh set
        // them.
        name = mAnchorTv.getText().toString();
        anchorID = item.getAnchorId();
        mSpeedBar.setProgress(progress);
        mSpeedTv.setText(progress + "");
        mSpeedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The speed label is the value saveResult parses, so it is updated on every
                // change.
                AnchorSetActivity.this.progress = progress;
                mSpeedTv.setText(AnchorSetActivity.this.progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    private void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.m_back_iv) {
            saveResult();
            finish();
        } else if (viewId == R.id.m_anchor_ll) {
            startActivity(new Intent(this, AnchorListActivity.class));
        }
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        // Only anchor events are handled; this screen's own UPDATE_INFO posts use the same refresh
        // tag and are ignored here.
        if (event.type.equals("anchor")) {
            Anchor anchor = AnchorManager.instance().getCurrentAnchor();
            // If any link in the anchor chain is missing, the current selection stays unchanged.
            if (anchor == null || anchor.getDetail() == null || anchor.getDetail().getAnchor() == null)
                return;

            String name = anchor.getDetail().getAnchor().getName();
            AnchorManager.instance().getAnchorByName(name);
            this.name = name;
            // anchorID is loaded in initView and changes here only after an anchor event.
            anchorID = anchor.getDetail().getAnchor().getId();
            mAnchorTv.setText(this.name);
        }
    }

    @Override
    public void onBackPressed() {
        saveResult();
        finish();
    }

    public void saveResult() {

        agentInfoBean.setAnchorId(anchorID);
        // Speed is parsed back from the label: a bar at 7 shows 7, which is saved as speed 7.
        agentInfoBean.setSpeed(Integer.parseInt(mSpeedTv.getText().toString()));
        agentInfoBean.setName(name);

        // The whole saved object under ANCHOR_KEY is replaced with this anchor, speed and name.
        SPUtils.put("ANCHOR_KEY", GsonUtils.beanToJson(agentInfoBean));
        RxBus.get().post("refresh", new RefreshEvent("UPDATE_INFO"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    private void bindView() {
        mRootLl = findViewById(R.id.m_root_ll);
        mTitleTv = findViewById(R.id.m_title_tv);
        mAnchorTv = findViewById(R.id.m_anchor_tv);
        mSpeedBar = findViewById(R.id.m_speed_bar);
        mSpeedTv = findViewById(R.id.m_speed_tv);
        mMBackIv = findViewById(R.id.m_back_iv);
        mMAnchorLl = findViewById(R.id.m_anchor_ll);
        mMBackIv.setOnClickListener(v -> onViewClicked(v));
        mMAnchorLl.setOnClickListener(v -> onViewClicked(v));
    }

}
