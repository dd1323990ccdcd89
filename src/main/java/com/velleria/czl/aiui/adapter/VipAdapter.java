/*
 * Binds VIP product entries into rows, choosing the discount badge, price colours, duration and
 * per-day text, and the struck-through original price for each item. The public index field marks
 * one row as selected. convert compares index with each item's adapter position, so a caller that
 * changes index must rebind the rows before the highlight moves. convert works only from the item
 * the base adapter hands it, not from the list kept by setItems.
 */
package com.velleria.czl.aiui.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.VipProducts;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class VipAdapter extends BaseQuickAdapter<VipProducts, VipAdapter.ViewHolder> {

    List<VipProducts> items;
    /**
     * Starts at 0, so the first row is highlighted until index is changed.
     */
    public int index = 0;

    public VipAdapter() {
        super(R.layout.adapter_vip);
    }

    /**
     * 初始化数据
     */
    public void setItems(List<VipProducts> items) {
        // Only keeps the reference; the rows shown come from the base adapter's own data.
        this.items = items;
    }


    @Override
    protected void convert(ViewHolder helper, VipProducts item) {
        // Position of this item in the adapter's data, compared with index below to decide the
        // highlight.
        int position = getItemPosition(item);
        LinearLayout layout = (LinearLayout) helper.getView(R.id.layout);
        TextView mTimeTv = (TextView) helper.getView(R.id.m_time_tv);

        TextView mPriceTv = (TextView) helper.getView(R.id.m_price_tv);
        TextView mOldPriceTv = (TextView) helper.getView(R.id.m_old_price_tv);
        TextView mUnitTv = (TextView) helper.getView(R.id.m_unit_tv);
        TextView mTipTv = (TextView) helper.getView(R.id.m_tip_tv);
        ImageView discounts_iv = (ImageView) helper.getView(R.id.discounts_iv);

        // A product whose id contains "life" shows the discount badge; both branches set
        // visibility so a recycled row never keeps a stale badge.
        if (item.getProductid().contains("life")) {
            discounts_iv.setVisibility(View.VISIBLE);
        } else {
            discounts_iv.setVisibility(View.GONE);
        }
        // The colours chosen here are replaced by the selection block below, which sets both price
        // views again in either branch.
        if (item.getProducttype().equals("3")) {
            mUnitTv.setTextColor(ContextCompat.getColor(getContext(), R.color.title_color));
            mPriceTv.setTextColor(ContextCompat.getColor(getContext(), R.color.title_color));
        } else {
            mUnitTv.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
            mPriceTv.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
        }


        // The selected row gets the vip background and vip text colour; every other row gets the
        // plain background and title_color.
        if (index == position) {
            layout.setBackgroundResource(R.drawable.rect_vip_r10);

            mUnitTv.setTextColor(ContextCompat.getColor(getContext(), R.color.vip));
            mPriceTv.setTextColor(ContextCompat.getColor(getContext(), R.color.vip));
        } else {
            layout.setBackgroundResource(R.drawable.rect_unvip_r10);
            mUnitTv.setTextColor(ContextCompat.getColor(getContext(), R.color.title_color));
            mPriceTv.setTextColor(ContextCompat.getColor(getContext(), R.color.title_color));
        }
        // Without a title, a duration of 370 or more is shown as a lifetime plan with a fixed
        // per-day text; shorter plans show the quantity in months and a per-day price from
        // realprice and duration, rounded to 2 places.
        if (StringUtil.isEmpty(item.getTitle())) {
            int day = item.getDuration();
            if (item.getDuration() >= 370) {
                mTimeTv.setText("终身会员");
                mTipTv.setText("0.01元/天");
            } else {
                mTimeTv.setText(item.getQuantity() + "个月");
                mTipTv.setText("低至" + Utils.div(item.getRealprice(), day + "", 2) + "元/天");

            }
        } else {
            // With a title, the same 370 threshold applies, but shorter plans show the title and a
            // per-day price without the 低至 prefix.
            int day = item.getDuration();
            if (day >= 370) {
                mTipTv.setText("0.01元/天");
                mTimeTv.setText("终身会员");
            } else {
                mTimeTv.setText(item.getTitle());
                mTipTv.setText(Utils.div(item.getRealprice(), day + "", 2) + "元/天");

            }

        }

        // Both the price and the original-price text are formatted from realprice with the #.##
        // pattern.
        mPriceTv.setText(Utils.setFormat("#.##", item.getRealprice()));
        mOldPriceTv.setText("原价" + Utils.setFormat("#.##", item.getRealprice()));
        // setFlags replaces the whole flag set, which clears anti-aliasing, so the next line turns
        // it back on.
        mOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mOldPriceTv.getPaint().setAntiAlias(true);//抗锯齿

    }

    static class ViewHolder extends BaseViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }
}
