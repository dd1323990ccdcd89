/*
 * Shows each TextBean's title in an item_theme_examples row; BaseQuickAdapter creates the holders
 * and calls convert per item, and no selection state is kept.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.TextBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ThemeExamplesAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder> {

    public ThemeExamplesAdapter() {
        super(R.layout.item_theme_examples);
    }

    @Override
    protected void convert(BaseViewHolder helper, TextBean item) {
        TextView content_tv = helper.getView(R.id.content_tv);
        content_tv.setText(item.title);
    }

}
