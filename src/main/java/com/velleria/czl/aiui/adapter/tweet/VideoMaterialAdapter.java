/*
 * Binds video material entries to a grid of cover thumbnails in which one row at a time is
 * highlighted. convert picks a cover source for each item: a placeholder or cover for the add
 * entry (id equal to ADD_ITEM_INDEX), otherwise a remote cover, a local file or a frame of the
 * video itself. It shows the selection frame when the row's index equals mSelectedPosition.
 * setSelectedPosition and setSelectedItem move that shared index and rebind the old and new rows,
 * while mType, set from outside, changes labels and frame drawables.
 */
package com.velleria.czl.aiui.adapter.tweet;

import android.view.View;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.VideoMaterialBean;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarolin.baseutils.widget.RoundImageView;

public class VideoMaterialAdapter extends BaseQuickAdapter<VideoMaterialBean, VideoMaterialAdapter.Holder> {
    /**
     * An id value marking the add entry; convert compares item.getId() with it to draw that entry
     * with add text and icon instead of a video label.
     */
    public static final int ADD_ITEM_INDEX = -99;//新增类型

    private RequestOptions mRequestOptions;
    /**
     * Index of the highlighted row; it starts at 0, so the first item looks selected before any
     * selection call.
     */
    private int mSelectedPosition = 0;
    /**
     * Display mode read in convert: 1 switches the frame drawable and shows addTv on the selected
     * row, and 2 replaces every label with fixed text.
     */
    private int mType = 0;

    public VideoMaterialAdapter() {
        super(R.layout.item_video_material);
        // Registers these three views for child click callbacks, so a child click listener on the
        // adapter receives taps on the label, the add text and the frame.
        addChildClickViewIds(R.id.tv, R.id.add_tv, R.id.bg_select_iv);
    }

    public VideoMaterialAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.tv, R.id.add_tv, R.id.bg_select_iv);
    }

    @Override
    protected void convert(Holder holder, VideoMaterialBean item) {
        // getItemPosition looks the item up in the adapter's data, so the check against
        // mSelectedPosition below uses the item's index in the list.
        int position = getItemPosition(item);
        holder.tv.setText(item.getVideoName());
        if (2 == mType) {//item 没有tv 内容 是 “删除”
            holder.tv.setText("删除");
        }

        if (item.getId() == ADD_ITEM_INDEX) {
            /**
             * 是自定义的添加item,隐藏tv,显示出添加文字和图标
             */
            if (StringUtil.isEmpty(item.getCoverUrl())) {
                // Both branches turn off Glide's disk and memory caches, so the add entry's image
                // is loaded fresh on every bind.
                Glide.with(getContext())
                        .load(R.drawable.rect_white_7)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.iv);
            } else {
                Glide.with(getContext())
                        .load(item.getCoverUrl())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.iv);
            }
            holder.addTv.setVisibility(View.VISIBLE);
            holder.addTv.setText(item.getVideoName());
            holder.addTv.setTextColor(getContext().getResources().getColor(R.color.title_color));
            Utils.setTopDrawable(getContext(), holder.addTv, R.mipmap.ic_add_img, -1, -1);
            holder.tv.setVisibility(View.GONE);
            // The add entry never shows the selection frame, even when its index equals
            // mSelectedPosition.
            holder.bg_select_iv.setVisibility(View.INVISIBLE);
        } else {
            // Cover priority is the remote cover URL, then the local path, then the video URL; the
            // last two load as bitmaps with getRequestOptions so a still frame is taken from the
            // video.
            if (StringUtil.isNotEmpty(item.getCoverUrl())) {
                Glide.with(getContext())
                        .load(item.getCoverUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .error(R.drawable.default_image)
                        .into(holder.iv);
            } else if (StringUtil.isNotEmpty(item.getLocalUrl())) {
                Glide.with(getContext())
                        .asBitmap()
                        .load(item.getLocalUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .apply(getRequestOptions())
                        .error(R.drawable.default_image)
                        .into(holder.iv);
            } else {
                Glide.with(getContext())
                        .asBitmap()
                        .load(item.getVideoUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .apply(getRequestOptions())
                        .error(R.drawable.default_image)
                        .into(holder.iv);
            }
            if (mType == 1) {
                holder.bg_select_iv.setBackgroundResource(R.drawable.stoke_ccc000000_c383dff_r7);
            } else {
                holder.bg_select_iv.setBackgroundResource(R.drawable.stoke_c383dff_r7);
            }
            // Resetting both views here matters because a recycled holder may still carry the add
            // entry's visibility settings.
            holder.addTv.setVisibility(View.GONE);
            holder.tv.setVisibility(View.VISIBLE);
            if (position == mSelectedPosition) {

                if (mType == 1) {
                    holder.addTv.setVisibility(View.VISIBLE);
                } else {
                    holder.addTv.setVisibility(View.GONE);
                }
                holder.bg_select_iv.setVisibility(View.VISIBLE);
            } else {
                holder.bg_select_iv.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Builds one RequestOptions on first use and reuses it for every bitmap load; frame(1000000L)
     * asks Glide for the frame at 1,000,000 microseconds, one second into the video,
     * center-cropped.
     */
    private RequestOptions getRequestOptions() {
        if (mRequestOptions == null) {
            mRequestOptions = new RequestOptions()
                    .frame(1000000L).centerCrop();
        }
        return mRequestOptions;
    }

    public int getType() {
        return mType;
    }

    /**
     * Rows are not rebound here, so the new mode shows only after the caller refreshes the list.
     */
    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Out-of-range positions are ignored. Example: with 5 items and row 3 selected,
     * setSelectedPosition(1) rebinds rows 1 and 3; the old row is rebound only while still in
     * range, as after the list shrank.
     */
    public void setSelectedPosition(int position) {
        if (position < 0 || position >= getItemCount())
            return;

        int oldPosition = mSelectedPosition;
        mSelectedPosition = position;
        notifyItemChanged(position);
        if (oldPosition >= 0 && oldPosition < getItemCount()) {
            notifyItemChanged(oldPosition);
        }
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * Returns the item's index, or -1 when it is not in the list, in which case the selection
     * stays as it was.
     */
    public int setSelectedItem(VideoMaterialBean item) {
        int position = getItemPosition(item);
        if (position != -1)
            setSelectedPosition(position);

        return position;
    }

    /**
     * 获取当前选中的对象
     */
    public VideoMaterialBean getSelectedItem() {
        // If the stored index is out of range, the first item is returned instead, and null when
        // the list is empty.
        if (mSelectedPosition >= 0 && mSelectedPosition < getItemCount()) {
            return getItem(mSelectedPosition);
        }

        if (getItemCount() > 0) {
            return getItem(0);
        }

        return null;
    }

    /**
     * Looks up the four child views once per holder so convert does not search for them on every
     * bind.
     */
    public static class Holder extends BaseViewHolder {
        private final TextView tv;
        private final TextView addTv;
        private final RoundImageView iv;
        private final RoundImageView bg_select_iv;

        public Holder(View itemView) {
            super(itemView);
            tv = findView(R.id.tv);
            addTv = findView(R.id.add_tv);
            iv = findView(R.id.iv);
            bg_select_iv = findView(R.id.bg_select_iv);
        }
    }
}
