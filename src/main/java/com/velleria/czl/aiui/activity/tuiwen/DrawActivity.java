/*
 * Lets the user choose between AI drawing, with a grid of styles fetched through DataManager, and
 * local upload. initView binds the views and starts the asynchronous style request. Both the
 * success and failure callbacks reapply the mode saved in CommonSetting, so the toggle shows the
 * saved state once loading ends. Every mode change is saved back to CommonSetting and posted on
 * the RxBus "refresh" tag as a "refresh_draw" RefreshEvent, carrying the selected style only in AI
 * mode once the adapter exists.
 */
package com.velleria.czl.aiui.activity.tuiwen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.adapter.rv.DrawStyleAdapter;
import com.velleria.czl.manager.DataManager;
import com.velleria.czl.network.bean.DrawStylesInfo;
import com.velleria.czl.network.interfaces.OnDataListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.CommonSetting;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hwangjr.rxbus.RxBus;

import java.util.List;

public class DrawActivity extends BaseActivity {
    /**
     * Stays null until the style request succeeds, and setIsPaintingSettingsLocal checks for that,
     * so choosing AI mode before then posts no event.
     */
    DrawStyleAdapter drawStyleAdapter;
    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private TextView mAiDrawTv;
    private TextView mUploadTv;
    private LinearLayout mPaintingStyleLl;
    private RecyclerView mStylesRv;
    private TextView mTvUpload;

    @Override
    protected void initView() {

        bindView();

        hideStatusBar(mRootLl);

        mTitleTv.setText("绘画设置");
        // The toggle is not applied here; the callbacks apply it once the request ends, whether it
        // succeeds or fails.
        requestStyles();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_draw;
    }

    private void onViewClicked(View view) {

        int id = view.getId();
        // Both buttons only switch the mode and show a toast; the screen stays open until the user
        // goes back.
        if (id == R.id.ai_draw_tv) {
            setIsPaintingSettingsLocal(false);
            toast("已选择AI绘画,返回上级进行下一步!");
        } else if (id == R.id.tv_upload) {
            setIsPaintingSettingsLocal(true);
            toast("已选择本地上传,返回上级进行下一步!");

        }
    }


    /**
     * 获取绘画风格
     */
    public void requestStyles() {
        DataManager.getInstance().getDrawStylesList(new OnDataListener<List<DrawStylesInfo.DataInfo>>() {
            @Override
            public void onSuccess(List<DrawStylesInfo.DataInfo> data) {
                drawStyleAdapter = new DrawStyleAdapter();
                drawStyleAdapter.setNewInstance(data);
                drawStyleAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // Marking the selection first lets the next call post the newly tapped
                        // style through getSelectedItem before the screen closes.
                        drawStyleAdapter.setSelectedPosition(position);
                        setIsPaintingSettingsLocal(false);
                        finish();
                    }
                });
                mStylesRv.setAdapter(drawStyleAdapter);
                mStylesRv.setLayoutManager(new GridLayoutManager(DrawActivity.this, 4));
                // Runs after the adapter is set, so a saved AI mode posts the adapter's current
                // selection at once.
                setIsPaintingSettingsLocal(CommonSetting.instance().getIsPaintingSettingsLocal());
            }

            @Override
            public void onFailed(String msg) {
                toast(msg);
                // The adapter is still null here, so a saved AI mode updates the views and the
                // setting but posts no event.
                setIsPaintingSettingsLocal(CommonSetting.instance().getIsPaintingSettingsLocal());
            }
        });
    }

    /**
     * The local branch always posts an event without data. The AI branch posts only when styles
     * have loaded. Both branches save the flag at the end.
     */
    private void setIsPaintingSettingsLocal(boolean pIsPaintingSettingsLocal) {
        if (pIsPaintingSettingsLocal) {//用户本地上传
            mAiDrawTv.setBackgroundResource(R.color.transparent);
            mUploadTv.setBackgroundResource(R.drawable.rect_white_7);
            mPaintingStyleLl.setVisibility(View.GONE);
            RxBus.get().post("refresh", new RefreshEvent("refresh_draw"));
        } else {
            mAiDrawTv.setBackgroundResource(R.drawable.rect_white_7);
            mUploadTv.setBackgroundResource(R.color.transparent);
            mPaintingStyleLl.setVisibility(View.VISIBLE);
            if (drawStyleAdapter != null) {
                RefreshEvent event = new RefreshEvent("refresh_draw");
                event.setDataInfo(drawStyleAdapter.getSelectedItem());
                RxBus.get().post("refresh", event);
            }
        }
        CommonSetting.instance().setIsPaintingSettingsLocal(pIsPaintingSettingsLocal);
    }

    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mAiDrawTv = (TextView) findViewById(R.id.ai_draw_tv);
        mUploadTv = (TextView) findViewById(R.id.tv_upload);
        mPaintingStyleLl = (LinearLayout) findViewById(R.id.painting_style_ll);
        mStylesRv = (RecyclerView) findViewById(R.id.m_styles_rv);
        mTvUpload = (TextView) findViewById(R.id.tv_upload);
        
        // Both listeners pass the view to onViewClicked, which chooses the action by view id.
        mAiDrawTv.setOnClickListener(view -> {
            onViewClicked(view);
                        });
        mTvUpload.setOnClickListener(view -> {
            onViewClicked(view);
                        });
    }
}
