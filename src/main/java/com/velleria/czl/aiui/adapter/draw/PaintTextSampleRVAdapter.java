/*
 * Binds text-sample items into rows of item_paint_textsample, loading each item's URL into the
 * row's rounded image through Glide with disk and memory caching; BaseQuickAdapter inflates the
 * layout and calls convert for each visible row.
 */
package com.velleria.czl.aiui.adapter.draw;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.draw.PaintStyleBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarolin.baseutils.widget.RoundImageView;

public class PaintTextSampleRVAdapter extends BaseQuickAdapter<PaintStyleBean.DataBean.TextSamplesBean, BaseViewHolder> {
    private int mSelectedPosition = 0;
    public PaintTextSampleRVAdapter() {
        super(R.layout.item_paint_textsample);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PaintStyleBean.DataBean.TextSamplesBean item) {
        getItemPosition(item);

        RoundImageView img = baseViewHolder.getView(R.id.m_pic_iv);

        // DiskCacheStrategy.ALL keeps both the fetched and the resized image on disk, so rows
        // scrolled back into view can reload without a new download.
        Glide.with(getContext())
                .load(item.getUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(img);
    }


}
