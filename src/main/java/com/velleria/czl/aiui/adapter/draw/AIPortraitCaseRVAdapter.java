/*
 * Shows portrait case images and outlines one selected item. mSelectedPosition is shared by
 * convert and setSelectedPosition. setSelectedPosition rebinds only the new and previous rows, and
 * convert then redraws their outlines.
 */
package com.velleria.czl.aiui.adapter.draw;

import android.view.View;
import android.widget.FrameLayout;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.draw.PortraitAndIDCardsBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarolin.baseutils.widget.RoundImageView;

/**
 * @Function: 证件照案例适配器
 */

public class AIPortraitCaseRVAdapter extends BaseQuickAdapter<PortraitAndIDCardsBean, AIPortraitCaseRVAdapter.Holder> {
    /**
     * Defaults to 0, so the first case is outlined when the list first shows.
     */
    private int mSelectedPosition = 0;

    public AIPortraitCaseRVAdapter() {
        super(R.layout.item_portrait_case);
    }

    /**
     * Lets a caller supply another item layout; that layout must still contain the fl and iv ids
     * the holder looks up.
     */
    public AIPortraitCaseRVAdapter(int item_portrait_case) {
        super(item_portrait_case);
    }

    @Override
    protected void convert(Holder helper, PortraitAndIDCardsBean item) {
        // The item's adapter position, compared with mSelectedPosition to choose the outline.
        int pos = getItemPosition(item);

        // skipMemoryCache(false) keeps Glide's memory cache in use, so images scrolled back into
        // view can come from memory.
        Glide.with(getContext())
                .load(item.getCove_url())
                //使用内存缓存
                .skipMemoryCache(false)
                .placeholder(R.mipmap.icon_default_draw_pic)
                .error(R.mipmap.icon_default_draw_pic)
                .into(helper.iv);

        // Passing 0 removes the outline from unselected rows, which matters when a recycled row
        // was once selected.
        if (pos == mSelectedPosition) {
            helper.fl.setBackgroundResource(R.drawable.stoke_4467ff_r13);
        } else {
            helper.fl.setBackgroundResource(0);
        }

    }

    static class Holder extends BaseViewHolder {
        private final FrameLayout fl;
        private final RoundImageView iv;

        public Holder(View itemView) {
            super(itemView);
            fl = findView(R.id.fl);
            iv = findView(R.id.iv);
        }
    }

    public void setSelectedPosition(int selectedPosition) {

        // Out-of-range values are ignored; on an empty list every value is rejected because
        // getItemCount is 0.
        if (selectedPosition < 0 || selectedPosition >= getItemCount()) {
            return;
        }

        int mLastSelectedPosition = this.mSelectedPosition;
        this.mSelectedPosition = selectedPosition;

        // 刷新
        notifyItemChanged(selectedPosition);
        // The previous row is refreshed only if it still exists. For example, moving from 0 to 2
        // rebinds rows 2 and 0.
        if (mLastSelectedPosition >= 0 && mLastSelectedPosition < getItemCount()) {
            notifyItemChanged(mLastSelectedPosition);
        }
    }

    /**
     * Returns the stored index even if the list has since shrunk below it.
     */
    public int getSelectedPosition() {
        return mSelectedPosition;
    }
}
