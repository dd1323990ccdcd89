/*
 * Shows ratio options as labels with a leading icon and one row drawn as selected. convert puts
 * each item's imgId drawable to the left of its text and marks the row selected when its index
 * equals mSelectPosition. setSelectPosition moves that index and rebinds the old and new rows, and
 * getSelectItem clamps the index into the list before returning the item.
 */
package com.velleria.czl.aiui.adapter.tweet;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.TextBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class VideoRatioAdapterV3 extends BaseQuickAdapter<TextBean, VideoRatioAdapterV3.ViewHolder> {

    private int mSelectPosition = 0;

    public VideoRatioAdapterV3() {
        super(R.layout.item_video_ratio2_v2);
    }

    public VideoRatioAdapterV3(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(VideoRatioAdapterV3.ViewHolder helper, TextBean item) {
        int position = getItemPosition(item);
        // The icon is set at its intrinsic size on the left, replacing whatever compound drawables
        // a recycled holder carried.
        Drawable drawable = ContextCompat.getDrawable(getContext(), item.imgId);
        helper.tvRatio.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // 设置item 选中状态
        if (mSelectPosition == position) {
            // Only the selected state changes here; how a selected row looks is left to the
            // label's state-aware resources.
            helper.tvRatio.setSelected(true);
        } else {
            helper.tvRatio.setSelected(false);
        }
        helper.tvRatio.setText(item.title);
    }

    /**
     * 设置选中状态
     */
    public void setSelectPosition(int position) {
        // Rebinding both rows moves the highlight: changing from 1 to 3 refreshes rows 1 and 3.
        // The new position is not range-checked.
        int oldPosition = mSelectPosition;
        mSelectPosition = position;
        notifyItemChanged(oldPosition);
        notifyItemChanged(mSelectPosition);
    }

    /**
     * 获取被选中的视频比例编号
     */
    public int getSelectPosition() {
        return mSelectPosition;
    }

    public TextBean getSelectItem() {
        // Clamps the stored index into the list and keeps the clamped value: with 4 items and
        // index 6, the index becomes 3.
        if (mSelectPosition < 0) {
            mSelectPosition = 0;
        }
        if (mSelectPosition >= getItemCount()) {
            mSelectPosition = getItemCount() - 1;
        }
        return getItem(mSelectPosition);
    }

    static class ViewHolder extends BaseViewHolder {

        final TextView tvRatio;

        public ViewHolder(View itemView) {
            super(itemView);
            tvRatio = itemView.findViewById(R.id.tv_ratio);
        }
    }
}
