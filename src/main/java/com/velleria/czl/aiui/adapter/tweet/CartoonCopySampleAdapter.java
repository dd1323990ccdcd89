/*
 * Lists copy samples, binding only each sample's title into the single text view of the item
 * layout.
 */
package com.velleria.czl.aiui.adapter.tweet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.VideoTextExampleBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CartoonCopySampleAdapter extends BaseQuickAdapter<VideoTextExampleBean, CartoonCopySampleAdapter.Holder> {
    public CartoonCopySampleAdapter() {
        super(R.layout.item_cartoom_copy_sample);
    }

    @Override
    protected void convert(Holder holder, VideoTextExampleBean item) {
        holder.tv.setText(item.getTitle());
    }

    public static class Holder extends BaseViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Although declared after the constructor, this is still initialized during construction
         * after super(itemView) returns, so findView already has the item view.
         */
        private final TextView tv = findView(R.id.tv);
    }
}
