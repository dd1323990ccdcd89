/*
 * Lists generated works, each row showing a task-status label, a creation time, and the output
 * image loaded through GlideLoader. The constructor registers the more button for child clicks, so
 * the base adapter reports taps on it to whatever child-click listener the owner sets.
 * updateTaskStatus turns the task status string into the label's text and visibility.
 */
package com.velleria.czl.aiui.adapter.draw;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.draw.DrawWorksResultBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarolin.baseutils.glide.GlideLoader;

/**
 * @Function: 作品列表适配器
 */

public class DrawWorksAdapter extends BaseQuickAdapter<DrawWorksResultBean.DataBean.ListBean, DrawWorksAdapter.Holder> {


    public DrawWorksAdapter() {
        super(R.layout.item_draw_works);
        // Registered in the constructor, so every row the adapter creates has the more button
        // wired for child clicks.
        addChildClickViewIds(R.id.m_more_iv);
    }

    @Override
    protected void convert(Holder helper, DrawWorksResultBean.DataBean.ListBean item) {
        // The status label is set first and does not depend on the image load.
        updateTaskStatus(helper.mHeadStateTv, item.getTaskstatus());
        helper.mTimeTv.setText(item.getCreatetime());
        // The same draw picture serves as both placeholder and error image.
        GlideLoader.init(getContext())
                .applyDefault(R.mipmap.icon_default_draw_pic, R.mipmap.icon_default_draw_pic, "round", 10)
                .load(item.getOssoutputurl())
                .into(helper.mHeadIv);
    }

    static class Holder extends BaseViewHolder {
        // 视频生成时间
        private final TextView mTimeTv;
        // 视频封面
        private final ImageView mHeadIv;
        // 任务状态
        private final TextView mHeadStateTv;

        public Holder(View itemView) {
            super(itemView);

            mTimeTv = (TextView) findView(R.id.m_time_tv);
            mHeadIv = (ImageView) findView(R.id.m_head_iv);
            mHeadStateTv = (TextView) findView(R.id.m_head_state_tv);
        }
    }

    /**
     * 设置任务状态
     */
    private void updateTaskStatus(TextView mTaskSt, String status) {

        // 任务排队中;PENDING
        // 任务执行中;RUNNING
        // 任务执行失败;FAILED
        // 任务执行成功;SUCCEEDED
        if (TextUtils.isEmpty(status)) {
            // A null or empty status hides the label.
            mTaskSt.setVisibility(View.GONE);
            return;
        }
        // Matching is exact and case-sensitive: PENDING, RUNNING and FAILED show text, while
        // SUCCEEDED and any other value hide the label, so recycled rows never keep old text
        // visible.
        switch (status) {
            case "PENDING":
                mTaskSt.setText("任务排队中...");
                mTaskSt.setVisibility(View.VISIBLE);
                break;
            case "RUNNING":
                mTaskSt.setText("任务处理中...");
                mTaskSt.setVisibility(View.VISIBLE);
                break;
            case "FAILED":
                mTaskSt.setText("任务执行失败");
                mTaskSt.setVisibility(View.VISIBLE);
                break;
            case "SUCCEEDED":
                mTaskSt.setVisibility(View.GONE);
                break;
            default:
                mTaskSt.setVisibility(View.GONE);
                break;
        }
    }
}
