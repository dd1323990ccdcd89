/*
 * Shows theme setting options as text rows, marking the selected ones from the state kept in each
 * ThemeSetInfo. convert only reads isSelect, so changing the selection means updating the beans
 * and refreshing the adapter.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.ThemeSetInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SpeechSetAdapter extends BaseQuickAdapter<ThemeSetInfo, SpeechSetAdapter.Holder> {

    public SpeechSetAdapter() {
        super(R.layout.adapter_theme_set_info);
    }

    @Override
    protected void convert(Holder holder, ThemeSetInfo item) {
        holder.mtv.setText(item.getText());
        // Selected rows use the theme text color on a background4 fill, and others use the title
        // color on white. Both branches set both values, so a recycled row never keeps its old
        // style.
        if (item.isSelect()) {
            holder.mtv.setTextColor(getContext().getResources().getColor(R.color.theme_color));
            holder.mLl.setBackgroundResource(R.color.background4);
        } else {
            holder.mtv.setTextColor(getContext().getResources().getColor(R.color.title_color));
            holder.mLl.setBackgroundResource(R.color.white);
        }
    }

    static class Holder extends BaseViewHolder {
        /**
         * Field initializers run after super(itemView), so findView already has the item view
         * here.
         */
        private final LinearLayout mLl = findView(R.id.m_ll);
        private final TextView mtv = findView(R.id.m_tv);

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
