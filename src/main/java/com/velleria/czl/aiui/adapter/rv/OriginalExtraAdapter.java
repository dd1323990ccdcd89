/*
 * Binds extra-function entries as a label and an icon inside a rounded container. An entry that
 * reports itself selected gets a theme-colored outline and text, and the others get a grey
 * background and title-colored text. Selection is read from each bean on every bind, and this
 * adapter never changes it.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.OriginalExtraInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class OriginalExtraAdapter extends BaseQuickAdapter<OriginalExtraInfo, OriginalExtraAdapter.Holder> {

    static class Holder extends BaseViewHolder {

        private final TextView mTv;
        private final ImageView mIv;
        private final ConstraintLayout mItemCl;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mTv = findView(R.id.original_function_btn);
            mIv = findView(R.id.title_iv);
            mItemCl = findView(R.id.item_cl);
        }
    }

    public OriginalExtraAdapter() {
        super(R.layout.adapter_original_extra_function);
    }

    @Override
    protected void convert(Holder holder, OriginalExtraInfo item) {
        holder.mTv.setText(item.getExtraText());
        // Each item supplies its own drawable resource id for the icon.
        holder.mIv.setImageResource(item.getImageResId());
        // Both text color and background are set in each branch, so a recycled row takes on only
        // the current item's state.
        if (item.isSelect()) {
            holder.mTv.setTextColor(getContext().getResources().getColor(R.color.theme_color));
            holder.mItemCl.setBackgroundResource(R.drawable.stoke_theme_ce8efff_r12);
        } else {
            holder.mTv.setTextColor(getContext().getResources().getColor(R.color.title_color));
            holder.mItemCl.setBackgroundResource(R.drawable.rect_f5f5f5_r12);
        }
    }
}
