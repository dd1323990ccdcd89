/*
 * Lists resolution options as rows with a label and a thumbnail, outlining the selected row with
 * the theme stroke and the others with a light stroke. A single index field holds the selection:
 * convert compares each row's position with it, and setSelectedPosition moves it and rebinds the
 * old and new rows. Looking a row up by id or by resolution label both go through
 * setSelectedPosition.
 */
package com.velleria.czl.aiui.adapter.draw;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.draw.PaintStyleBean;
import com.velleria.czl.utils.StringUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.socks.library.KLog;

import java.util.Objects;

public class PaintResolutionRVAdapter extends BaseQuickAdapter<PaintStyleBean.DataBean.ResolutionsBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is outlined until a selection call changes it.
     */
    private int mSelectedPosition = 0;
    public PaintResolutionRVAdapter() {
        super(R.layout.item_paint_resolution);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PaintStyleBean.DataBean.ResolutionsBean item) {
        int pos = getItemPosition(item);

        LinearLayout resolutionLl = baseViewHolder.getView(R.id.m_resolution_ll);
        TextView resolutionTv = baseViewHolder.getView(R.id.m_resolution_tv);
        ImageView img = baseViewHolder.getView(R.id.m_pic_iv);

        resolutionTv.setText(item.getResolution());
        // 图片缓存
        Glide.with(getContext())
                .load(item.getUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(img);

        if(pos == mSelectedPosition){
            resolutionLl.setBackgroundResource(R.drawable.stoke_theme_r7);
        }else {
            resolutionLl.setBackgroundResource(R.drawable.stoke_e0e8f8_r7);
        }
    }

    // 设置选中项并刷新新旧两项
    public void setSelectedPosition(int position) {
        if (position >= 0 && position <= getItemCount()) {
            int previousPosition = mSelectedPosition;
            mSelectedPosition = position;
            // Rebinding both rows moves the outline: going from 2 to 5 repaints row 5 with the
            // theme stroke and row 2 with the light one, while an out-of-range position changes
            // nothing.
            notifyItemChanged(mSelectedPosition);
            if (previousPosition >= 0 && previousPosition < getItemCount()) {
                notifyItemChanged(previousPosition);
            }
        }
    }

    public int setSelectedItem(String styleId) {
        try {
            for (int i = 0; i < getItemCount(); i++) {
                PaintStyleBean.DataBean.ResolutionsBean item = getItem(i);
                // The first match wins and a null id matches a null argument; exceptions are only
                // logged, and -1 means no match with the selection unchanged.
                if (Objects.equals(item.getId(), styleId)) {
                    setSelectedPosition(i);
                    return i;
                }
            }
        } catch (Exception e) {
            KLog.d(e.getMessage());
        }
        return -1;
    }

    public int setSelectedFromResolution(String resolution) {
        for(int i = 0; i < getItemCount(); i++){
            // Rows with an empty resolution are skipped; with no match this returns 0 and keeps
            // the selection, so 0 alone does not prove that row 0 matched.
            if(StringUtil.isNotEmpty(getItem(i).getResolution()) && getItem(i).getResolution().equals(resolution)){
                setSelectedPosition(i);
                return i;
            }
        }
        return 0;
    }

    // 获取选中项
    public PaintStyleBean.DataBean.ResolutionsBean getSelectedItem() {
        if (mSelectedPosition >= 0 && mSelectedPosition < getItemCount()) {
            return getItem(mSelectedPosition);
        }
        return null;
    }

}
