/*
 * Shows home settings entries as a title with an icon, using item_home_set unless another layout
 * is passed in.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.widget.ImageView;
import android.widget.TextView;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.network.bean.TextBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarolin.baseutils.glide.GlideLoader;

public class HomeSetAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder> {
    public HomeSetAdapter() {
        super(R.layout.item_home_set);
    }

    public HomeSetAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TextBean item) {

        ImageView imageView = helper.getView(R.id.m_iv);
        TextView textView = helper.getView(R.id.m_tv);
        textView.setText(item.title);
        // A null or empty text means the icon comes from the local imgId resource. Otherwise text
        // is treated as an image URL and loaded with the "circle" option through the application
        // context, not the row's context.
        if (item.text == null || item.text.isEmpty()) {
            imageView.setImageResource(item.imgId);
        } else {
            GlideLoader.init(BaseApplication.getInstance()).applyDefault("circle").load(item.text).into(imageView);
        }

    }
}
