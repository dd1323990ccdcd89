/*
 * Shows a list of ratio labels with one row drawn as selected. convert compares each item's index
 * in the data with mSelectPosition and sets the selected state and text color; setSelectPosition
 * moves the index and rebinds the old and new rows, and getSelectItem clamps the index into the
 * list before returning the item.
 */
package com.velleria.czl.aiui.adapter.tweet;

import android.view.View;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.TextBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class VideoRatioAdapter2 extends BaseQuickAdapter<TextBean, VideoRatioAdapter2.ViewHolder> {

    /**
     * Starts at 0, so the first ratio is highlighted before any selection call.
     */
    private int mSelectPosition = 0;

    public VideoRatioAdapter2() {
        super(R.layout.item_video_ratio2);
    }

    public VideoRatioAdapter2(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(VideoRatioAdapter2.ViewHolder helper, TextBean item) {
        int position = getItemPosition(item);
        // 设置item 选中状态 背景和字体颜色
        if (mSelectPosition == position) {
            // setSelected drives any selected-state resources of the label, while the text color
            // is set directly here.
            helper.tvRatio.setSelected(true);
            helper.tvRatio.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            helper.tvRatio.setSelected(false);
            helper.tvRatio.setTextColor(getContext().getResources().getColor(R.color.title_color));
        }
        helper.tvRatio.setText(item.title);
    }

    /**
     * 设置选中状态
     */
    public void setSelectPosition(int position) {
        // Rebinding both rows moves the highlight: changing from 0 to 2 refreshes rows 0 and 2.
        // The new position is not range-checked here.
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
        // Clamps the stored index into the list and keeps the clamped value: with 3 items and
        // index 5, the index becomes 2 and the third item is returned.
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
