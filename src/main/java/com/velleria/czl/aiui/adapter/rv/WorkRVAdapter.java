/*
 * Lists generation tasks: each row shows the task name, a type tag, the creation time, a cover
 * image and a status line chosen by the task's numeric status. TaskType maps the task-type code to
 * the tag label. loadVideoScreenshot separately loads one video frame into an image view through
 * Glide.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velleria.czl.R;
import com.velleria.czl.manager.TimeStatisticsManager;
import com.velleria.czl.network.bean.WorkTaskBean3;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.socks.library.KLog;
import com.quarolin.baseutils.glide.GlideLoader;

import java.security.MessageDigest;

public class WorkRVAdapter extends BaseQuickAdapter<WorkTaskBean3, WorkRVAdapter.Holder> {

    public WorkRVAdapter() {
        super(R.layout.item_work_list);
        // Only these two views report child clicks; rows built with the layout-id constructor
        // register none.
        addChildClickViewIds(R.id.iv_more, R.id.tvWorkDownLoad);
    }

    public WorkRVAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(Holder holder, WorkTaskBean3 item) {
        holder.mNameTv.setText(item.getTaskName());
        String descriptionByCode = TaskType.getDescriptionByCode(item.getTaskType());
        // An unknown type code yields an empty label, so the tag view is hidden rather than shown
        // blank.
        if (TextUtils.isEmpty(descriptionByCode)) {
            holder.tvWorkTag.setVisibility(View.GONE);
        } else {
            holder.tvWorkTag.setText(descriptionByCode);
            holder.tvWorkTag.setVisibility(View.VISIBLE);
        }
        // Status 1 means finished: the download view appears, the status and error views are
        // hidden, and the real cover is loaded with the default icon as fallback. Every branch
        // sets each view's visibility because holders are recycled and would otherwise keep the
        // previous row's state.
        if(item.getStatus()==1){
            holder.tvWorkDownLoad.setVisibility(View.VISIBLE);
            holder.mTvStatus.setVisibility(View.GONE);
            holder.mErrTv.setVisibility(View.GONE);
            holder.mTvStatus.setText("已完成");
            GlideLoader.init(getContext()).applyDefault(R.mipmap.ic_work_df)
                    .load(item.getCoverUrl())
                    .into(holder.iv);
        }else {
            holder.tvWorkDownLoad.setVisibility(View.GONE);
            // Unfinished tasks always show the default icon, which also replaces a cover left
            // behind in a recycled holder.
            Glide.with(getContext())
                    .load(R.mipmap.ic_work_df)
                    .into(holder.iv);
            // Status 2 shows a generating label, 0 a failure label plus the error view, and 3 a
            // queued label; any other status shows whatever phase name TimeStatisticsManager
            // currently holds.
            if(item.getStatus()==2){
                holder.mTvStatus.setVisibility(View.VISIBLE);
                holder.mErrTv.setVisibility(View.GONE);
                holder.mTvStatus.setText("生成中...");
            }else if(item.getStatus()==0){
                holder.mTvStatus.setVisibility(View.VISIBLE);
                holder.mErrTv.setVisibility(View.VISIBLE);
                holder.mTvStatus.setText("生成失败");
            }else if(item.getStatus()==3){
                holder.mTvStatus.setVisibility(View.VISIBLE);
                holder.mErrTv.setVisibility(View.GONE);
                holder.mTvStatus.setText("排队中...");
            }else {
                holder.mTvStatus.setVisibility(View.VISIBLE);
                holder.mErrTv.setVisibility(View.GONE);
                holder.mTvStatus.setText(TimeStatisticsManager.CURRENT_PHASE_NAME);
            }
        }
        holder.mDescTv.setText(item.getCreateTime());
    }

    public void loadVideoScreenshot(final Context context, String uri, final ImageView imageView, long frameTimeMicros) {
        KLog.d("frameTimeMicros = " + frameTimeMicros);
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
        // OPTION_CLOSEST decodes the frame nearest to frameTimeMicros rather than the nearest key
        // frame.
        requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        // The transformation returns the bitmap unchanged. Its only effect is the disk cache key
        // part it adds, built from the package name and a fixed suffix, so every frame loaded here
        // shares that part.
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                try {
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(requestOptions)
                .into(imageView);
    }
    /**
     * Codes run from 1 to 15; SECONDCREATION and VFX carry the same label, so the tag cannot tell
     * those two apart.
     */
    public enum TaskType{
        IMGVIDEO(1, "图文成片"),
        STORYVIDEO(2, "小说推文"),
        GIFTVIDEO(3, "表情包推文"),
        SECONDCREATION(4, "视频二创"),
        COMICVIDEO(5, "漫画推文"),
        EDITVIDEO(6, "视频编辑"),
        VFX(7, "视频二创"),
        NEWYER(8, "新年推文"),
        BACKGROUND(9, "更换背景"),
        MIXEDCUTS(10, "混剪推文"),
        IMG2VIDEO(11, "图生视频"),
        IMG_RILLING(12, "滚动推文"),
        IMG_CHAT_RILLING(13, "聊天推文"),
        VIDEO_ADD_SUBTITLE(14, "视频添加字幕"),
        GOODSMIXCLIP(15, "好物混剪");

        private final int code;
        private final String description;

        TaskType(int code, String description) {
            this.code = code;
            this.description = description;
        }

        public int getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

        // 根据code获取描述，找不到时返回空字符串
        public static String getDescriptionByCode(int code) {
            // A linear scan over every constant; codes are unique here, so at most one matches.
            for (TaskType taskType : TaskType.values()) {
                if (taskType.getCode() == code) {
                    return taskType.getDescription();
                }
            }
            return "";
        }
    }

    /**
     * Views are looked up once per holder through findView in field initializers, which run after
     * super(itemView) has stored the item view.
     */
    static class Holder extends BaseViewHolder {
        private final TextView mNameTv = findView(R.id.tv_name);
        private final TextView mTvStatus = findView(R.id.tv_status);
        private final TextView mDescTv = findView(R.id.tv_desc);
        private final TextView mErrTv = findView(R.id.err_tv);
        private final ImageView iv = findView(R.id.iv);
        private final ImageView mMoreIv = findView(R.id.iv_more);
        private final TextView tvWorkTag = findView(R.id.tvWorkTag);
        private final View tvWorkDownLoad = findView(R.id.tvWorkDownLoad);

        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
