/*
 * Shows subscription bill history through BaseQuickAdapter, binding each HistoryBean's title, its
 * fee with a 元 suffix, and its time. A status of "1" gives the status label the
 * cancel-subscription text in white on the theme background. Any other status gives the expired
 * text in gray on white. Only the default constructor registers feed_tv and type_tv as child click
 * targets.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.Bills;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AliSubscribeRVAdapter extends BaseQuickAdapter<Bills.HistoryBean, AliSubscribeRVAdapter.Holder> {

    /**
     * Looks up its views once when the row is created, so convert only sets their content. The
     * status label starts hidden.
     */
    static class Holder extends BaseViewHolder {
        private final TextView mDesc;
        private final TextView mTrade;
        private final TextView mCoins;
        private final TextView mType;
        private final TextView mTipTv;
        private final TextView mFeedTv;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mDesc = itemView.findViewById(R.id.desc);
            mTrade = itemView.findViewById(R.id.trade);
            mCoins = itemView.findViewById(R.id.coins);
            mType = itemView.findViewById(R.id.type_tv);
            mTipTv = itemView.findViewById(R.id.m_tip_tv);
            mFeedTv = itemView.findViewById(R.id.feed_tv);
            mType.setVisibility(View.GONE);
        }
    }

    public AliSubscribeRVAdapter() {
        super(R.layout.item_ali_subscribe);
        addChildClickViewIds(R.id.feed_tv, R.id.type_tv);
    }

    public AliSubscribeRVAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull Holder holder, Bills.HistoryBean historyBean) {
        holder.mDesc.setText(historyBean.getTitle());
        holder.mCoins.setText(String.format("%s元", historyBean.getFee()));
        holder.mTrade.setText(historyBean.getTime());
        // Comparing from the literal sends a null status to the else branch instead of throwing.
        if ("1".equals(historyBean.getStatus())) {
            holder.mType.setText("取消订阅");
            holder.mType.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            holder.mType.setBackgroundResource(R.drawable.rect_theme_7);
        } else {
            holder.mType.setText("已失效");
            holder.mType.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_gray));
            holder.mType.setBackgroundResource(R.drawable.rect_white_7);
        }
    }
}
