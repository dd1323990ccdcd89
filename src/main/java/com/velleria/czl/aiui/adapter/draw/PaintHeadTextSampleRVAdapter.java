/*
 * Binds text-sample items into rows of item_paint_head_textsample, putting each item's URL string
 * into the row's name text view; BaseQuickAdapter inflates the layout and calls convert for each
 * visible row, and no row is highlighted.
 */
package com.velleria.czl.aiui.adapter.draw;

import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.draw.PaintStyleBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PaintHeadTextSampleRVAdapter extends BaseQuickAdapter<PaintStyleBean.DataBean.TextSamplesBean, BaseViewHolder> {
    private int mSelectedPosition = 0;
    public PaintHeadTextSampleRVAdapter() {
        super(R.layout.item_paint_head_textsample);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PaintStyleBean.DataBean.TextSamplesBean item) {
        getItemPosition(item);

        TextView name = baseViewHolder.getView(R.id.m_name_tv);

        name.setText(item.getUrl());
    }


}
