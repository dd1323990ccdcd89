/*
 * Shows drawing styles as rows of a name and a template image loaded with Glide, with a selection
 * overlay on one position. mSelectedPosition is the only selection state. setSelectedPosition
 * redraws the old and new rows. Lookups by numeric id or by styles string select the matching row,
 * and a failed styles lookup sets the selection to -1.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.DrawStylesInfo;
import com.velleria.czl.utils.StringUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.socks.library.KLog;
import com.quarolin.baseutils.widget.RoundImageView;

public class DrawStyleAdapter extends BaseQuickAdapter<DrawStylesInfo.DataInfo, DrawStyleAdapter.Holder> {
    //当前选中的position
    private int mSelectedPosition = 0;
    public DrawStyleAdapter() {
        super(R.layout.adapter_draw_style);
    }

    @Override
    protected void convert(Holder holder, DrawStylesInfo.DataInfo item) {
        // The position is looked up from the item, because convert is not given one.
        int position = getItemPosition(item);
        holder.tv.setText(item.getStyleName());
        // DiskCacheStrategy.ALL keeps both the source and transformed images on disk, and the
        // default image is shown when loading fails.
        Glide.with(getContext()).load(item.getTemplate()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false).error(R.mipmap.default_image).into(holder.iv);
        if (position == mSelectedPosition) {
            holder.mBgSelectIv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the overlay's space in the layout, so selecting a row does not
            // change its size.
            holder.mBgSelectIv.setVisibility(View.INVISIBLE);
        }

        Log.d("getTemplate", "convert: "+item.getTemplate());
    }

    /**
     * 设置当前选中的位置
     */
    public void setSelectedPosition(int selectedPosition) {
        // Both rows are notified so that the overlay moves. The previous position is notified only
        // if it is in range, so a -1 left by a failed styles lookup is skipped.
        if (selectedPosition >= 0 && selectedPosition <= getItemCount()) {
            // 保存之前选中的位置
            int previousSelectedPosition = mSelectedPosition;
            // 更新当前选中的位置
            mSelectedPosition = selectedPosition;
            // 更新当前选中位置的ViewHolder
            notifyItemChanged(selectedPosition);
            // 更新之前选中位置的ViewHolder
            if (previousSelectedPosition >= 0 && previousSelectedPosition < getItemCount()) {
                notifyItemChanged(previousSelectedPosition);
            }

        }
    }

    public int setSelectedItem(String id){
        try {
            // A non-numeric id throws NumberFormatException, which is logged; -1 is returned and
            // the selection is unchanged. For "12", the first item with id 12 is selected and its
            // index is returned.
            int pid=Integer.parseInt(id);
            for (int i = 0;i<getItemCount();i++){
                if (getItem(i).getId()==pid){
                    setSelectedPosition(i);
                    return i;
                }
            }
        } catch (Exception e) {
            KLog.d(e.getMessage());
        }
        return -1;
    }

    /**
     * 获取当前选中的位置
     */
    public int getSelectedPosition() {
        return mSelectedPosition;
    }
    /**
     * 获取当前选中的item
     */
    public DrawStylesInfo.DataInfo getSelectedItem() {
        // If the selection is out of range, for example -1, the first item is returned instead;
        // null is returned only when the list is empty.
        if (mSelectedPosition>=0&&mSelectedPosition<getItemCount()){
            return getItem(mSelectedPosition);
        }else {
            if (getItemCount()>0){
                return getItem(0);
            }
        }
        return null;
    }

    public DrawStylesInfo.DataInfo setSelectedFromStyleId(String style) {
        for (int i=0;i<getItemCount();i++){
            // Items with an empty styles value never match.
            if(StringUtil.isNotEmpty(getItem(i).getStyles())&&getItem(i).getStyles().equals(style)){
                //重新选择
                setSelectedPosition(i);
                return getItem(i);
            }
        }
        // No notify call follows, so rows change their overlay only when they are next bound.
        mSelectedPosition=-1;
        return null;
    }

    public static class Holder extends BaseViewHolder {

        /**
         * The views are found when the holder is created, so the layout must contain tv, iv and
         * bg_select_iv.
         */
        private final TextView tv = findView(R.id.tv);
        private final RoundImageView iv = findView(R.id.iv);
        private final RoundImageView mBgSelectIv = findView(R.id.bg_select_iv);

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
