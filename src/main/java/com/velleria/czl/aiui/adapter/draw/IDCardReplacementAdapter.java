/*
 * Shows the outfit templates for remaking an ID photo and tracks one selected template. The title
 * comes from words in the cover URL plus a number based on position. setSelectedPosition rebinds
 * the old and new rows so convert can move the outline. getSelectedItem gives the chosen template
 * to callers, or null when the stored position is out of range.
 */
package com.velleria.czl.aiui.adapter.draw;

import android.view.View;
import android.widget.FrameLayout;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.draw.IDCardReplacementBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarolin.baseutils.widget.GradientView;
import com.quarolin.baseutils.widget.RoundImageView;

/**
 * @Function: AI证件照修改制作规格适配器
 */

public class IDCardReplacementAdapter extends BaseQuickAdapter<IDCardReplacementBean.Item, IDCardReplacementAdapter.Holder> {

    /**
     * Starts at 0, so the first template is outlined and returned by getSelectedItem while the
     * list is not empty.
     */
    private int mSelectedPosition = 0;

    public IDCardReplacementAdapter() {
        super(R.layout.item_id_card_replacement);
    }

    @Override
    protected void convert(Holder helper, IDCardReplacementBean.Item item) {
        // The position drives both the title number and the outline check.
        int position = getItemPosition(item);
        // URL checks run in order "man", "female", "child", and the first match wins; the number
        // is position plus 1, so a "child" URL at position 0 reads 童装1. A URL matching none of
        // them shows the item's name.
        if (item.getCove_url().contains("man")) {
            helper.mTitleTv.setText("男装" + (position + 1));
        } else if (item.getCove_url().contains("female")) {
            helper.mTitleTv.setText("女装" + (position + 1));
        } else if (item.getCove_url().contains("child")) {
            helper.mTitleTv.setText("童装" + (position + 1));
        } else {
            helper.mTitleTv.setText(item.getName());
        }
        // Full disk caching plus the memory cache; a failed load shows the default paint-style
        // image, with no placeholder while loading.
        Glide.with(getContext()).load(item.getCove_url())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                //使用内存缓存
                .skipMemoryCache(false)
                .error(R.mipmap.icon_paint_style_default)
                .into(helper.mPicIv);
        // The selected template gets the theme stroke; 0 clears the background on other rows.
        if (position == mSelectedPosition) {
            helper.mPicFl.setBackgroundResource(R.drawable.stoke_theme_r7);
        } else {
            helper.mPicFl.setBackgroundResource(0);
        }
    }

    public static class Holder extends BaseViewHolder {
        private final FrameLayout mPicFl;
        // 标题
        private final GradientView mTitleTv;
        // 图片
        private final RoundImageView mPicIv;

        public Holder(View itemView) {
            super(itemView);
            mTitleTv = (GradientView) findView(R.id.m_title_tv);
            mPicIv = (RoundImageView) findView(R.id.m_pic_iv);
            mPicFl = (FrameLayout) findView(R.id.m_pic_fl);
        }
    }

    /**
     * 保存选中位置
     */
    public void setSelectedPosition(int selectedPosition) {

        // Out-of-range requests are ignored, so the current selection stays.
        if (selectedPosition < 0 || selectedPosition >= getItemCount()) {
            return;
        }

        int mLastSelectedPosition = this.mSelectedPosition;
        this.mSelectedPosition = selectedPosition;

        // The new row is refreshed first, then the previous one if it still exists. For example,
        // moving from 1 to 3 rebinds rows 3 and 1.
        notifyItemChanged(selectedPosition);
        if (mLastSelectedPosition >= 0 && mLastSelectedPosition < getItemCount()) {
            notifyItemChanged(mLastSelectedPosition);
        }
    }

    /**
     * Returns null when the stored position is out of range, such as position 0 on an empty list,
     * so callers must check for null.
     */
    public IDCardReplacementBean.Item getSelectedItem() {
        if (mSelectedPosition >= 0 && mSelectedPosition < getItemCount()) {
            return getItem(mSelectedPosition);
        } else {
            return null;
        }

    }
}
