/*
 * Shows drawing styles as a title with a picture, and each bean's selected flag drives the
 * selected state of the row container. Selection uses the same two-level TextBean flags as the
 * ratio list. setSelect clears every flag, then marks either the outer bean or its nested
 * mTextBean depending on the mode. getSelect returns the first flagged bean in list order.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.TextBean;
import com.velleria.czl.utils.StringUtil;
import com.quarolin.baseutils.glide.GlideLoader;

public class AIDrawStyleRVAdapter extends AppAdapter<TextBean> {
    public AIDrawStyleRVAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TextViewHolder();
    }

    private final class TextViewHolder extends ViewHolder {
        private final TextView mContentTv;
        private final ImageView mImageView;
        private final ConstraintLayout cl;

        private TextViewHolder() {
            super(R.layout.item_ai_draw_style);
            mContentTv = findViewById(R.id.content_tv);
            mImageView = findViewById(R.id.iv);
            cl = findViewById(R.id.cl);
        }

        @Override
        public void onBindView(int position) {
            TextBean content = getItem(position);

            mContentTv.setText(content.title);
            // The local drawable is used when StringUtil reports the URL as empty. Otherwise the
            // URL is loaded through Glide, with ic_ai_draw_example passed as the default image.
            if (StringUtil.isEmpty(content.imgUrl)) {
                mImageView.setImageResource(content.imgId);
            } else {
                GlideLoader.init(getContext()).applyDefault(R.mipmap.ic_ai_draw_example).load(content.imgUrl).into(mImageView);
            }

            cl.setSelected(content.selected);
        }
    }

    /**
     * Only rows whose flag actually changes are refreshed, not the whole list. Mode 2 marks the
     * nested bean at position, and any other mode marks the outer bean. A position outside 0 to
     * count-1 leaves everything cleared. The method is synchronized, so two calls on one adapter
     * do not interleave their clearing and marking.
     */
    public synchronized void setSelect(int position, int currentMode) {
        int count = getData().size();
        for (int i = 0; i < count; i++) {
            TextBean mContent = getData().get(i);
            if (mContent.selected) {
                mContent.selected = false;
                notifyItemChanged(i);
            }
            if (mContent.mTextBean != null) {
                if (mContent.mTextBean.selected) {
                    mContent.mTextBean.selected = false;
                    notifyItemChanged(i);
                }
            }
        }

        if (position >= 0 && position < count) {
            if (currentMode == 2) {
                TextBean content = getData().get(position);
                content.mTextBean.selected = true;
            } else {
                TextBean content = getData().get(position);
                content.selected = true;
            }
            notifyItemChanged(position);
        }
    }

    /**
     * Tests the outer flag before the nested one on each row, so the earliest flagged row wins.
     * Returns null when nothing is flagged.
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
