/*
 * Shows usage totals passed in as intent extras above a paged record list fetched through
 * NetRequestUtil with request code "1174". Pull-to-refresh resets to page 1 and clears items,
 * load-more advances pageNum, and each reply is appended to items and handed to DurRecordAdapter.
 * A reply shorter than the page size of 10 turns off load-more until the next refresh.
 */
package com.velleria.czl.aiui.activity.mine;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.adapter.DurRecordAdapter;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.bean.Data;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DurationRecordActivity extends BaseActivity {

    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private TextView mTotalTimeTv;
    private TextView mTodayTimeTv;
    private TextView mTotalImgTv;
    private TextView mTodayImgTv;
    private SmartRefreshLayout refreshlayout;
    private ListView mRecordLv;
    /**
     * Kept as strings from the intent; the two time values are parsed and divided by 60 for a
     * minutes label.
     */
    String totalTime, totalImg, todayTime, todayImg;
    /**
     * Page numbers start at 1 and match the "page" field sent to the server.
     */
    int pageNum = 1;
    List<Data> items = new ArrayList<>();
    DurRecordAdapter recordAdapter;

    @Override
    protected void initView() {
        bindView();
        Utils.setStatusBar(this, mRootLl);
        mTitleTv.setText("文生视频时长");

        totalTime = getIntent().getStringExtra("totalTime");
        totalImg = getIntent().getStringExtra("totalImg");
        todayTime = getIntent().getStringExtra("todayTime");
        todayImg = getIntent().getStringExtra("todayImg");
        // Missing or empty extras fall back to "0" so Integer.parseInt below gets a number.
        if (StringUtil.isEmpty(todayTime)) {
            todayTime = "0";
        }
        if (StringUtil.isEmpty(totalTime)) {
            totalTime = "0";
        }
        if (StringUtil.isEmpty(totalImg)) {
            totalImg = "0";
        }
        if (StringUtil.isEmpty(todayImg)) {
            todayImg = "0";
        }

        // Integer division truncates, so a totalTime of "150" shows as 2 minutes and "59" shows as
        // 0.
        mTotalTimeTv.setText("视频时长：" + Integer.parseInt(totalTime) / 60 + "分钟");
        mTotalImgTv.setText("视频绘画张数：" + totalImg + "张");
        mTodayTimeTv.setText("视频时长：" + Integer.parseInt(todayTime) / 60 + "分钟");
        mTodayImgTv.setText("视频绘画张数：" + todayImg + "张");
        refreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is advanced before the request, so the reply is for the next page.
                pageNum++;
                requestRecord();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh turns load-more back on because an earlier short page may have switched
                // it off.
                pageNum = 1;
                items.clear();
                refreshlayout.setEnableLoadMore(true);
                requestRecord();

            }
        });
        // The adapter is attached before the first requestRecord, which loads page 1.
        recordAdapter = new DurRecordAdapter(DurationRecordActivity.this);
        mRecordLv.setAdapter(recordAdapter);
        requestRecord();
    }

    private void requestRecord() {

        Map<String, String> hashMap = new HashMap<>();
        // The body is a JSON object of page, pageSize "10" and consume_type "2", all as strings.
        hashMap.put("page", pageNum + "");
        hashMap.put("pageSize", "10");
        hashMap.put("consume_type", "2");
        NetRequestUtil.httpRequest(this, "1174", new Gson().toJson(hashMap), new BizCallBackListener() {
            @Override
            public void onSuccess(String s) {
                Data recordInfo = GsonUtils.jsonToBean(s, Data.class);
                // Both finish calls run on every reply, since either a refresh or a load-more may
                // be in progress.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                // A short page is taken as the last one: 7 records disables load-more, while
                // exactly 10 leaves it on, and the next page may then come back empty.
                if (recordInfo.data.list.size() < 10) {
                    refreshlayout.setEnableLoadMore(false);
                }
                // Appends rather than replaces; refresh clears items first, so page 1 is not added
                // twice.
                items.addAll(recordInfo.data.list);
                recordAdapter.setItems(items);
                recordAdapter.notifyDataSetChanged();


            }

            @Override
            public void onFailed(String s) {
                // Passing false ends the refresh and load-more as failed; items and pageNum are
                // left as they are.
                refreshlayout.finishRefresh(false);
                refreshlayout.finishLoadMore(false);
            }
        });
    }


    private void bindView() {
        mRootLl = findViewById(R.id.m_root_ll);
        mTitleTv = findViewById(R.id.m_title_tv);
        mTotalTimeTv = findViewById(R.id.m_total_time_tv);
        mTodayTimeTv = findViewById(R.id.m_today_time_tv);
        mTotalImgTv = findViewById(R.id.m_total_img_tv);
        mTodayImgTv = findViewById(R.id.m_today_img_tv);
        refreshlayout = findViewById(R.id.refreshlayout);
        mRecordLv = findViewById(R.id.m_record_lv);


    }

    @Override
    protected int setLayout() {
        return R.layout.activity_duration_record;
    }
}
