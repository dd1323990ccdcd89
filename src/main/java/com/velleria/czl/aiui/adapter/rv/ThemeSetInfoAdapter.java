/*
 * Shows ThemeSetInfo text options, styling selected ones with the theme colour and an outlined
 * background and the rest with the title colour and a plain background.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.ThemeSetInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ThemeSetInfoAdapter extends BaseQuickAdapter<ThemeSetInfo, ThemeSetInfoAdapter.Holder> {

    public ThemeSetInfoAdapter() {
        super(R.layout.adapter_theme_set_info);
    }

    @Override
    protected void convert(Holder helper, ThemeSetInfo item) {
        helper.mtv.setText(item.getText());
        if (item.isSelect()) {
            helper.mtv.setTextColor(getContext().getResources().getColor(R.color.theme_color));
            helper.mLl.setBackgroundResource(R.drawable.stoke_theme_f2f6ff_r10);
        } else {
            helper.mtv.setTextColor(getContext().getResources().getColor(R.color.title_color));
            helper.mLl.setBackgroundResource(R.drawable.rect_f7f8f9_10);
        }
    }

    /**
     * Looks up its two views once when the holder is built, so convert only sets text and style.
     */
    static class Holder extends BaseViewHolder {
        private final LinearLayout mLl=findView(R.id.m_ll);
        private final TextView mtv=findView(R.id.m_tv);
        public Holder(View view) {
            super(view);
        }
    }

}
