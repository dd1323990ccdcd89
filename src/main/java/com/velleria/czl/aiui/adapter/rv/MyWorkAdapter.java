/*
 * Binds the user's works list: title, creation time and a cover image. The cover's source depends
 * on the work's remark stage and origin, and two overlay badges are shown or hidden for each case.
 * Stage "0" picks the cover by generation status. External works (source "1") show the source
 * badge and a cover for each speech stage. All other works load their own cover and show a state
 * badge for each stage.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.WorkItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarolin.baseutils.glide.GlideLoader;

import java.util.Objects;

/**
 * describe: 我的作品
 */
public class MyWorkAdapter extends BaseQuickAdapter<WorkItemBean, MyWorkAdapter.Holder> {

    static class Holder extends BaseViewHolder {
        private final ImageView mCoverIv;
        private final ImageView mSourceIv;
        private final ImageView mStateIv;
        private final TextView mTitleTv;
        private final TextView mTimeTv;
        private final ImageView mMoreIv;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mCoverIv = findView(R.id.m_cover_iv);
            mSourceIv = findView(R.id.m_source_iv);
            mStateIv = findView(R.id.m_state_iv);
            mTitleTv = findView(R.id.m_title_tv);
            mTimeTv = findView(R.id.timeTv);
            mMoreIv = findView(R.id.m_more_iv);
        }
    }

    public MyWorkAdapter() {
        super(R.layout.item_my_work);
        // Only the more icon is registered, so its taps reach the owner's child-click listener.
        addChildClickViewIds(R.id.m_more_iv);
    }

    @Override
    protected void convert(Holder holder, WorkItemBean item) {
        holder.mTitleTv.setText(item.getPptName());

        // Objects.equals accepts a null stage, which falls through to the source check. Stage "0"
        // hides both badges and picks the cover by status. Status 0 shows the in-progress image, 1
        // loads the remote cover from getNewCoverLink() and 2 shows the failure image. Any other
        // status loads nothing.
        if (Objects.equals(item.getRemarkStage(), "0")) {
            holder.mStateIv.setVisibility(View.GONE);
            holder.mSourceIv.setVisibility(View.GONE);
            if (item.getStatus() == 0) {
                GlideLoader.init(getContext())
                        .applyDefault(R.mipmap.img_external_ppt_default, R.mipmap.img_ppt_fail, "round", 7)
                        .load(R.mipmap.img_ppt_run)
                        .into(holder.mCoverIv);
            } else if (item.getStatus() == 1) {
                GlideLoader.init(getContext())
                        .applyDefault(R.mipmap.img_external_ppt_default, R.mipmap.img_ppt_fail, "round", 7)
                        .load(item.getNewCoverLink())
                        .into(holder.mCoverIv);
            } else if (item.getStatus() == 2) {
                GlideLoader.init(getContext())
                        .applyDefault(R.mipmap.img_external_ppt_default, R.mipmap.img_ppt_fail, "round", 7)
                        .load(R.mipmap.img_ppt_fail)
                        .into(holder.mCoverIv);
            }
        } else if (item.getPptSrc().equals("1")) {
            /*0-用户制作PPT
                        1-外源（外部导入）PPT*/
            holder.mStateIv.setVisibility(View.GONE);
            // External works show the source badge and hide the state badge. Their cover follows
            // the stage: "1" in progress, "2" the default external image, "3" failure. Other
            // stages load no cover.
            holder.mSourceIv.setVisibility(View.VISIBLE);
            if (Objects.equals(item.getRemarkStage(), "1")) {
                /*1-生成演讲稿生成中*/
                GlideLoader.init(getContext())
                        .applyDefault(R.mipmap.img_external_ppt_default, R.mipmap.img_speech_ppt_fail, "round", 7)
                        .load(R.mipmap.img_external_speech_ppt_run)
                        .into(holder.mCoverIv);
            } else if (Objects.equals(item.getRemarkStage(), "2")) {
                /*2-演讲稿生成成功*/
                GlideLoader.init(getContext())
                        .applyDefault(R.mipmap.img_external_ppt_default, R.mipmap.img_speech_ppt_fail, "round", 7)
                        .load(R.mipmap.img_external_ppt_default)
                        .into(holder.mCoverIv);
            } else if (Objects.equals(item.getRemarkStage(), "3")) {
                /*3-演讲稿生成失败*/
                GlideLoader.init(getContext())
                        .applyDefault(R.mipmap.img_external_ppt_default, R.mipmap.img_speech_ppt_fail, "round", 7)
                        .load(R.mipmap.img_speech_ppt_fail)
                        .into(holder.mCoverIv);
            }
        } else {
            // Works made in the app show the state badge and always load their own cover from
            // getCoverLinkAll(). The badge image follows stage "1", "2" or "3", and any other
            // stage sets no badge image.
            holder.mStateIv.setVisibility(View.VISIBLE);
            holder.mSourceIv.setVisibility(View.GONE);
            GlideLoader.init(getContext())
                    .applyDefault(R.mipmap.img_external_ppt_default, R.mipmap.img_speech_ppt_fail, "round", 7)
                    .load(item.getCoverLinkAll())
                    .into(holder.mCoverIv);
            if (Objects.equals(item.getRemarkStage(), "1")) {
                /*生成ppt中*/
                holder.mStateIv.setImageResource(R.mipmap.img_speech_ppt_state_01);
            } else if (Objects.equals(item.getRemarkStage(), "2")) {
                /*生成ppt成功*/
                holder.mStateIv.setImageResource(R.mipmap.img_speech_ppt_state_02);
            } else if (Objects.equals(item.getRemarkStage(), "3")) {
                /*生成ppt失败*/
                holder.mStateIv.setImageResource(R.mipmap.img_speech_ppt_state_03);
            }

        }
        // The creation time is shown as the bean's raw string, with no formatting.
        holder.mTimeTv.setText(item.getCreateTime());
    }
}
