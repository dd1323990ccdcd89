/*
 * Shows result images, one per string item. Each string is passed to Glide as the load source and
 * drawn into m_result_iv with 1dp rounded corners and the default draw picture as placeholder and
 * error image.
 */
package com.velleria.czl.aiui.adapter.draw;

import android.view.View;

import com.velleria.czl.R;
import com.velleria.czl.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarolin.baseutils.widget.RoundImageView;

public class AIPortraitResultRVAdapter extends BaseQuickAdapter<String, AIPortraitResultRVAdapter.Holder> {

    public AIPortraitResultRVAdapter() {
        super(R.layout.item_portrait_result);
    }

    /**
     * Takes another layout id; that layout must contain m_result_iv, because convert looks it up
     * by id.
     */
    public AIPortraitResultRVAdapter(int item_case_id_cards) {
        super(item_case_id_cards);
    }

    @Override
    protected void convert(Holder helper, String item) {

        // The view is looked up on each bind, since this holder keeps no fields.
        RoundImageView mResultIv = (RoundImageView) helper.getView(R.id.m_result_iv);
        // Glide.with(view) ties the request to that view; dip2px turns the 1dp corner radius into
        // pixels for this screen.
        Glide.with(mResultIv).load(item)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(Utils.dip2px(getContext(), 1))))
                .placeholder(R.mipmap.icon_default_draw_pic)
                .error(R.mipmap.icon_default_draw_pic)
                .into(mResultIv);


    }

    static class Holder extends BaseViewHolder {

        public Holder(View view) {
            super(view);

        }
    }
}
