/*
 * Shows smart ID photo options as rows of a title and a description taken from TextBean. Only
 * items with id 0 or 1 show the recommendation tag.
 */
package com.velleria.czl.aiui.adapter.draw;

import android.view.View;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.TextBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarolin.baseutils.widget.GradientView;

/**
 * @Function: 智能证件照列表适配器
 */

public class AISmartIDCardListRvAdapter extends BaseQuickAdapter<TextBean, AISmartIDCardListRvAdapter.Holder> {

    public AISmartIDCardListRvAdapter() {
        super(R.layout.item_smart_cards_list);
    }

    @Override
    protected void convert(Holder helper, TextBean item) {

        // Reads title and text straight from the bean's public fields.
        helper.mTitleTv.setText(item.title);
        helper.mTextTv.setText(item.text);
        // Ids 0 and 1 show the tag and every other id hides it; both branches set visibility so a
        // recycled row never keeps a stale tag.
        if (item.id == 0 || item.id == 1) {
            helper.mTipGv.setVisibility(View.VISIBLE);
        } else {
            helper.mTipGv.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the three row views, looked up once when the holder is created.
     */
    static class Holder extends BaseViewHolder {
        // 标题
        private final TextView mTitleTv;
        // 内容
        private final TextView mTextTv;
        // 推荐类型
        private final GradientView mTipGv;

        public Holder(View itemView) {
            super(itemView);
            mTitleTv = (TextView) findView(R.id.m_title_tv);
            mTextTv = (TextView) findView(R.id.m_text_tv);
            mTipGv = (GradientView) findView(R.id.m_tip_gv);
        }
    }
}
