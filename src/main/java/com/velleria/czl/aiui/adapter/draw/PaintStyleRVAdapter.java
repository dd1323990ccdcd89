/*
 * Lists drawing styles as tiles with a title and a rounded picture, framing the selected tile with
 * the theme stroke and the others with white. One index field holds the selection, starting at the
 * first tile: convert compares each tile's position with it, and setSelectedPosition and
 * setSelectedItem move it and rebind the affected tiles.
 */
package com.velleria.czl.aiui.adapter.draw;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.draw.PaintStyleBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.socks.library.KLog;
import com.quarolin.baseutils.widget.RoundImageView;

import java.util.Objects;

public class PaintStyleRVAdapter extends BaseQuickAdapter<PaintStyleBean.DataBean.StyleBean, PaintStyleRVAdapter.Holder> {
    private int mSelectedPosition = 0;
    public PaintStyleRVAdapter() {
        super(R.layout.item_paint_style);
    }

    @Override
    protected void convert(Holder holder, PaintStyleBean.DataBean.StyleBean item) {
        int pos = getItemPosition(item);

        holder.mTitleTv.setText(item.getTitle());
        // Images are cached on disk and in memory, and a failed load shows the default style icon
        // instead.
        Glide.with(getContext())
                .load(item.getUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .error(R.mipmap.icon_paint_style_default)
                .into(holder.mPicIv);

        if(pos == mSelectedPosition){
            holder.mPicFl.setBackgroundResource(R.drawable.stoke_theme_r7);
        }else {
            holder.mPicFl.setBackgroundResource(R.drawable.stoke_white_r7);
        }

    }

    // 设置选中项并刷新新旧两项
    public void setSelectedPosition(int position) {
        if (position >= 0 && position <= getItemCount()) {
            int previousPosition = mSelectedPosition;
            mSelectedPosition = position;
            // Notifying both the new and the previous tile lets convert repaint each one, e.g.
            // moving from 1 to 3 outlines tile 3 and clears tile 1; an out-of-range position
            // changes nothing.
            notifyItemChanged(mSelectedPosition);
            if (previousPosition >= 0 && previousPosition < getItemCount()) {
                notifyItemChanged(previousPosition);
            }
        }
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * 根据 style id 设置绘画风格
     * @param sStyleId 风格 id
     * @return 选中项的位置，未找到返回 -1
     */
    public int setSelectedItem(String sStyleId) {
        try {
            for (int i = 0; i < getItemCount(); i++) {
                PaintStyleBean.DataBean.StyleBean item = getItem(i);
                // Objects.equals lets a null style id match a null argument; any exception during
                // the scan is logged and falls through to -1.
                if (Objects.equals(item.getStyleId(), sStyleId)) {
                    setSelectedPosition(i);
                    return i;
                }
            }
        } catch (Exception e) {
            KLog.d(e.getMessage());
        }
        return -1;
    }

    // 获取选中项
    public PaintStyleBean.DataBean.StyleBean getSelectedItem() {
        if (mSelectedPosition >= 0 && mSelectedPosition < getItemCount()) {
            return getItem(mSelectedPosition);
        }
        return null;
    }

    /**
     * BaseQuickAdapter creates this holder from the adapter's type argument, so it keeps a public
     * constructor that takes the row view; the three views are found once here rather than on
     * every bind.
     */
    public static class Holder extends BaseViewHolder {
        private final FrameLayout mPicFl;
        private final TextView mTitleTv;
        private final RoundImageView mPicIv;

        public Holder(View view) {
            super(view);

            mPicFl      = findView(R.id.m_pic_fl);
            mTitleTv    = findView(R.id.m_title_tv);
            mPicIv      = findView(R.id.m_pic_iv);
        }
    }

}
