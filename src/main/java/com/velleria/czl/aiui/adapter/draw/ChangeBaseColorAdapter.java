/*
 * Shows background colour swatches and outlines the selected one. Each TextBean's imgId is drawn
 * as a colour. The selection lives in mSelectedPosition and is read while binding.
 */
package com.velleria.czl.aiui.adapter.draw;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.TextBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarolin.baseutils.widget.RoundImageView;

/**
 * @Function: 替换背景底色适配器
 */

public class ChangeBaseColorAdapter extends BaseQuickAdapter<TextBean, ChangeBaseColorAdapter.Holder> {

    /**
     * -1 matches no position, so nothing is outlined until a selection is set.
     */
    private int mSelectedPosition = -1;

    public ChangeBaseColorAdapter() {
        super(R.layout.item_base_color_change);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * Stores the value with no range check and no refresh; the outline moves only when the
     * affected rows are bound again.
     */
    public void setSelected(int selected) {
        mSelectedPosition = selected;
    }

    @Override
    protected void convert(Holder helper, TextBean item) {
        int position = getItemPosition(item);
        // The selected swatch gets the stroke drawable; 0 clears the outline on recycled rows.
        if (position == mSelectedPosition) {
            helper.mColorLl.setBackgroundResource(R.drawable.stoke_333_r7);
        } else {
            helper.mColorLl.setBackgroundResource(0);
        }

        // imgId is used as an ARGB colour value by ColorDrawable, not as a drawable resource id.
        helper.mColorIv.setImageDrawable(new ColorDrawable(item.imgId));

    }

    static class Holder extends BaseViewHolder {

        private final LinearLayout mColorLl;
        // 颜色
        private final RoundImageView mColorIv;

        public Holder(View itemView) {

            super(itemView);

            mColorLl = (LinearLayout) findView(R.id.m_color_ll);
            mColorIv = (RoundImageView) findView(R.id.m_color_iv);

        }
    }
}
