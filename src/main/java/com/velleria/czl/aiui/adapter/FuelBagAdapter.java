/*
 * Lists VipProducts in adapter_fuel_bag rows through BaseQuickAdapter, with a single selected row.
 * convert draws each product and compares its row with mSelectedPosition: the matching row gets a
 * selected background image and red price text. setSelectedPosition moves the mark and notifies
 * only the old and new rows, so only those two rebind.
 */
package com.velleria.czl.aiui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.VipProducts;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class FuelBagAdapter extends BaseQuickAdapter<VipProducts, FuelBagAdapter.ViewHolder> {

    /**
     * Starts at 0, so the first product is marked before the user makes any choice.
     */
    private int mSelectedPosition = 0;

    public FuelBagAdapter() {
        super(R.layout.adapter_fuel_bag);
    }

    @Override
    protected void convert(ViewHolder holder, VipProducts bean) {
        // The row index is looked up from the bean, because convert receives no position.
        int itemPosition = getItemPosition(bean);
        // Shows the quantity followed by a fixed suffix literal, and the price after a ¥ sign; for
        // example, a real price of 9.9 shows as ¥9.9.
        holder.mTitleTv.setText(bean.getSellquantity() + "积分");
        holder.mSelectIv.setSelected(itemPosition == mSelectedPosition);
        holder.mTipTv.setText(bean.getNote());
        holder.mPriceTv.setText(String.format("¥%s", bean.getRealprice()));
        // Both branches set a color, so a recycled row does not keep red text from an earlier
        // selection.
        if (itemPosition == mSelectedPosition) {
            holder.mPriceTv.setTextColor(getContext().getResources().getColor(R.color.red));
        } else {
            holder.mPriceTv.setTextColor(getContext().getResources().getColor(R.color.title_color));
        }
        // Only a product whose name equals oil.senior shows the hot badge. Calling equals on the
        // constant makes a null name count as a non-match.
        if ("oil.senior".equals(bean.getProductname())) {
            holder.mHotTv.setVisibility(View.VISIBLE);
        } else {
            holder.mHotTv.setVisibility(View.GONE);
        }
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Out-of-range positions and re-selecting the current row return early, so no refresh is
        // issued.
        if (selectedPosition < 0 || selectedPosition >= getItemCount()) {
            return;
        }
        if (selectedPosition == mSelectedPosition) {
            return;
        }
        // Keeps the old position so both rows rebind; for example, moving from 0 to 2 notifies row
        // 2 and then row 0.
        int lastSelectedPos = mSelectedPosition;
        mSelectedPosition = selectedPosition;
        notifyItemChanged(selectedPosition);
        // The old row is only notified if it still exists, because the list may have shrunk since
        // that row was chosen.
        if (lastSelectedPos >= 0 && lastSelectedPos < getItemCount()) {
            notifyItemChanged(lastSelectedPos);
        }
    }

    /**
     * Looks up the row's child views once when the holder is built, and convert writes to them.
     */
    public static class ViewHolder extends BaseViewHolder {
        ImageView mSelectIv;
        final TextView mTitleTv, mTipTv, mPriceTv, mOriginalPriceTv,mHotTv;

        public ViewHolder(View view) {
            super(view);
            mTitleTv = (TextView) view.findViewById(R.id.title_tv);
            mTipTv = (TextView) view.findViewById(R.id.tip_tv);
            mPriceTv = (TextView) view.findViewById(R.id.price_tv);
            mOriginalPriceTv = (TextView) view.findViewById(R.id.original_price_tv);
            mSelectIv = (ImageView) view.findViewById(R.id.bg_iv);
            mHotTv = (TextView) view.findViewById(R.id.hot_tv);
        }

    }
}
