/*
 * Lists portrait styles, each row showing a cover image, a name, and a count label for the
 * pictures in the bean's list. Every bind logs the whole bean as JSON through KLog before filling
 * the row.
 */
package com.velleria.czl.aiui.adapter.draw;

import android.view.View;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.draw.PortraitAndIDCardsBean;
import com.velleria.czl.utils.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.socks.library.KLog;
import com.quarolin.baseutils.widget.GradientView;
import com.quarolin.baseutils.widget.RoundImageView;

/**
 * @Function: 证件照列表适配器
 */

public class AIPortraitListRvAdapter extends BaseQuickAdapter<PortraitAndIDCardsBean, AIPortraitListRvAdapter.Holder> {

    /**
     * GLide 图片缓存配置
     */
    private RequestOptions requestOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.mipmap.icon_default_draw_pic)
            .error(R.mipmap.icon_default_draw_pic)
            .centerCrop();

    public AIPortraitListRvAdapter() {
        super(R.layout.item_portrait_list);
    }

    @Override
    protected void convert(Holder helper, PortraitAndIDCardsBean item) {
        // Runs on every bind, so scrolling logs the same bean again each time its row is bound.
        KLog.d("PortraitAndIDCardsBean", GsonUtils.beanToJson(item));
        // The placeholder is set before loading so a recycled row does not show the old cover.
        helper.mCoverIv.setImageResource(R.mipmap.icon_default_draw_pic);
        Glide.with(getContext()).load(item.getCove_url())
                .apply(requestOptions)
                .into(helper.mCoverIv);
        // The count label below shows the list size followed by 张; a list of 3 entries shows 3张.
        helper.mNameTv.setText(item.getName());
        // With a null or empty list, the count text is cleared.
        if (item.getList() != null && item.getList().size() > 0)
            helper.mSizeGv.setText(item.getList().size() + "张");
        else
            helper.mSizeGv.setText("");
    }

    /**
     * Looks up all three views once per holder, so convert reads fields instead of searching the
     * layout.
     */
    static class Holder extends BaseViewHolder {
        // 证件照封面
        private final RoundImageView mCoverIv;
        // 证件照名称
        private final TextView mNameTv;
        // 证件照张数
        private final GradientView mSizeGv;

        public Holder(View itemView) {
            super(itemView);
            mCoverIv = (RoundImageView) findView(R.id.m_cover_iv);
            mNameTv = (TextView) findView(R.id.m_name_tv);
            mSizeGv = (GradientView) findView(R.id.m_size_gv);
        }
    }
}
