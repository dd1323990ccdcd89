/*
 * Shows home tool entries as an icon from imgId plus a title, with an extra marker image.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.TextBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class HomeToolsAdapter extends BaseQuickAdapter<TextBean,  BaseViewHolder> {
    public HomeToolsAdapter() {
        super(R.layout.item_home_tools);
    }

    public HomeToolsAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, TextBean item) {
        ImageView new_iv = holder.getView(R.id.m_new_iv);
        ImageView iv = holder.getView(R.id.iv);
        TextView tv = holder.getView(R.id.tv);
        iv.setImageResource(item.imgId);
        tv.setText(item.title);
        // Only the entry whose title equals this exact literal shows the marker; every other row
        // hides it with GONE, which also resets recycled rows. The title must be non-null here,
        // since equals is called on it.
        if (item.title.equals("PPT演讲稿"))
            new_iv.setVisibility(View.VISIBLE);
        else
            new_iv.setVisibility(View.GONE);
    }
}
