/*
 * Shows ratio choices as rows with a label, an icon and a background, and each TextBean's selected
 * flag drives the selected state of both images. A bean can carry a nested mTextBean, so the
 * selection may sit on the outer bean or on its nested one. Both setSelect versions clear every
 * flag, outer and nested, before marking one. getSelect scans in list order and returns the first
 * flag it finds set.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.TextBean;

public class AIDrawRatioRVAdapter extends AppAdapter<TextBean> {
    public AIDrawRatioRVAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TextViewHolder();
    }

    private final class TextViewHolder extends ViewHolder {
        private final TextView mContentTv2;
        private final ImageView mImageView;
        private final ImageView mBgIV;

        private TextViewHolder() {
            super(R.layout.item_ai_draw_img_ratio);
            mContentTv2 = findViewById(R.id.text_tv);
            mImageView = findViewById(R.id.iv);
            mBgIV = findViewById(R.id.bg_iv);

        }

        @Override
        public void onBindView(int position) {
            TextBean contentBean = getItem(position);

            mContentTv2.setText(contentBean.text);
            mImageView.setImageResource(contentBean.imgId);

            mImageView.setSelected(contentBean.selected);
            mBgIV.setSelected(contentBean.selected);
        }
    }

    /**
     * Accepts a ratio written with a colon, e.g. "16:9" becomes "16x9" before matching, so labels
     * are compared in the x form. An outer match wins, and the nested bean is checked only when
     * the outer text differs. A ratio that matches nothing leaves every item unselected.
     */
    public void setSelect(String ratio) {
        if (ratio.contains(":")) {
            ratio=ratio.replaceAll(":","x");
        }
        int count = getData().size();
        for (int i = 0; i < count; i++) {
            TextBean mContent = getData().get(i);
            mContent.selected = false;
            if (mContent.mTextBean != null) {
                mContent.mTextBean.selected = false;
            }

            if (ratio.equals(mContent.text)) {
                mContent.selected = true;
            } else {
                if (mContent.mTextBean != null && ratio.equals(mContent.mTextBean.text)) {
                    mContent.mTextBean.selected = true;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Selects only the outer bean at position, never a nested one. The position must lie within
     * the list, otherwise the get call throws after the flags have already been cleared.
     */
    public void setSelect(int position) {
        int count = getData().size();
        for (int i = 0; i < count; i++) {
            TextBean mContent = getData().get(i);
            mContent.selected = false;
            if (mContent.mTextBean != null) {
                mContent.mTextBean.selected = false;
            }
        }
        TextBean content = getData().get(position);
        content.selected = true;
        notifyDataSetChanged();
    }

    /**
     * Checks each row's outer flag before its nested one, and returns null when nothing in the
     * list is flagged.
     */
    public TextBean getSelect() {
        int count = getData().size();
        for (int i = 0; i < count; i++) {
            TextBean mContent = getData().get(i);
            if (mContent.selected) {
                return mContent;
            } else {
                if (mContent.mTextBean != null) {
                    if (mContent.mTextBean.selected) {
                        return mContent.mTextBean;
                    }
                }
            }
        }
        return null;
    }
}
