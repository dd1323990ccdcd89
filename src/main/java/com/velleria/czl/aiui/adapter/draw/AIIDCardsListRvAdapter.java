/*
 * Shows ID photo entries as cover images, each loaded with Glide from the bean's cover URL using
 * one shared set of request options with full disk caching and centre crop.
 */
package com.velleria.czl.aiui.adapter.draw;

import android.view.View;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.draw.PortraitAndIDCardsBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarolin.baseutils.widget.RoundImageView;

/**
 * @Function: 证件照列表适配器
 */

public class AIIDCardsListRvAdapter extends BaseQuickAdapter<PortraitAndIDCardsBean, AIIDCardsListRvAdapter.Holder> {

    /**
     * GLide 图片缓存配置
     */
    private RequestOptions requestOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.mipmap.icon_default_draw_pic)
            .error(R.mipmap.icon_default_draw_pic)
            .centerCrop();

    public AIIDCardsListRvAdapter() {
        super(R.layout.item_id_cards_list);
    }

    @Override
    protected void convert(Holder helper, PortraitAndIDCardsBean item) {
        // Resetting to the placeholder first keeps a recycled row from showing the previous item's
        // cover while the new image loads.
        helper.mCoverIv.setImageResource(R.mipmap.icon_default_draw_pic);
        Glide.with(getContext()).load(item.getCove_url())
                .apply(requestOptions)
                .into(helper.mCoverIv);
    }

    /**
     * Looks up the cover view once, when the holder is created, so binding does not search the
     * layout again.
     */
    static class Holder extends BaseViewHolder {
        // 证件照封面
        private final RoundImageView mCoverIv;

        public Holder(View itemView) {
            super(itemView);
            mCoverIv = (RoundImageView) findView(R.id.m_cover_iv);
        }
    }
}
