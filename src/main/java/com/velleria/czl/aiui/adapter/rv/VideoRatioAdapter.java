/*
 * Shows a list of ratio options, each an icon and a title, and keeps one selected index that
 * decides which row gets the blue outline instead of the gray one. setSelectPosition moves the
 * selection and rebinds the affected rows, and getSelectItem reads it back after pulling the index
 * into range.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.TextBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class VideoRatioAdapter extends BaseQuickAdapter<TextBean, VideoRatioAdapter.ViewHolder> {
    private int mSelectPosition=0;
    public VideoRatioAdapter() {
        super(R.layout.item_video_ratio);
    }
    @Override
    protected void convert(ViewHolder holder, TextBean item) {
        // Selection is matched against the item's position in the data, so every rebind works out
        // again which row is highlighted.
        boolean isSelected = mSelectPosition == getItemPosition(item);
        holder.rlRatio.setBackgroundResource(isSelected?R.drawable.rect_blue_stroke_8:R.drawable.rect_gray_stroke_8);
        holder.ivRatio.setImageResource(item.imgId);
        holder.tvRatio.setText(item.title);
    }

    static class ViewHolder extends BaseViewHolder {
        ImageView ivRatio;
        TextView tvRatio;
        RelativeLayout rlRatio;
        public ViewHolder(View view) {
            super(view);
            ivRatio = view.findViewById(R.id.iv_ratio);
            tvRatio = view.findViewById(R.id.tv_ratio);
            rlRatio = view.findViewById(R.id.rl_ratio);
        }
    }

    public void setSelectPosition(int position) {
        int lastSelect = mSelectPosition;
        mSelectPosition = position;
        // The old and the new row are both refreshed so the old one loses its outline; refreshing
        // only the new row would leave two rows highlighted.
        notifyItemChanged(lastSelect);
        notifyItemChanged(mSelectPosition);
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    public TextBean getSelectItem() {
        // Clamps the stored index itself: with five items a stored 7 becomes 4 and a negative
        // value becomes 0, while on an empty list it ends at -1 and null is returned.
        if (mSelectPosition<0)
            mSelectPosition = 0;
        if (mSelectPosition>=getItemCount())
            mSelectPosition = getItemCount()-1;
        if (getData().isEmpty())
            return null;
        return getItem(mSelectPosition);
    }
}
