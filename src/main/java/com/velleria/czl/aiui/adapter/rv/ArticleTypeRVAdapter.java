/*
 * Shows article types as a single-choice list: one selected position gets the selected background,
 * white text and the selected icon, and the rest get the title colour and the unselected icon.
 * setSelectedIndex redraws only the old and new rows, so the previous position is kept to know
 * which row to clear. The row layout can be replaced through the second constructor.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.ArticleTypeBean;
import com.velleria.czl.utils.GsonUtils;
import com.socks.library.KLog;
import com.quarolin.baseutils.glide.GlideLoader;

public class ArticleTypeRVAdapter extends AppAdapter<ArticleTypeBean> {
    private int mSelectedIndex = 0;
    private int mSelectedIndexOld = 0;
    /**
     * Default row layout; the two-argument constructor replaces it before any holder is created.
     */
    private int mLayoutId = R.layout.item_article_type;

    public ArticleTypeRVAdapter(Context context) {
        super(context);
    }

    public ArticleTypeRVAdapter(Context context, int layoutId) {
        super(context);
        mLayoutId = layoutId;
    }

    /**
     * 设置选中选项
     */
    public void setSelectedIndex(int selectedIndex) {
        // Example: with row 0 selected, setSelectedIndex(3) rebinds row 0 as unselected, records 3
        // as the old index and rebinds row 3 as selected.
        mSelectedIndex = selectedIndex;
        notifyItemChanged(mSelectedIndexOld);
        mSelectedIndexOld = mSelectedIndex;
        notifyItemChanged(selectedIndex);
    }

    @Override
    public BaseRVAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextViewHolder();
    }

    private final class TextViewHolder extends ViewHolder {
        /**
         * Field initializers run after super(mLayoutId) returns, so the inflated view exists when
         * these lookups run.
         */
        private final TextView mContentTv = findViewById(R.id.content_tv);
        private final ImageView mIv = findViewById(R.id.iv);
        private final LinearLayout mItemLl = findViewById(R.id.item_ll);

        private TextViewHolder() {
            super(mLayoutId);
        }

        @Override
        public void onBindView(int position) {
            ArticleTypeBean data = getItem(position);
            // Logs every bound item as JSON.
            KLog.d(GsonUtils.beanToJson(data));
            mContentTv.setText(data.getContent());
            // Both branches load into the same ImageView with ic_article_type_1 as placeholder and
            // error image; only the icon URL and the colours differ.
            if (position == mSelectedIndex) {
                mItemLl.setSelected(true);
                mContentTv.setTextColor(getColor(R.color.white));
                GlideLoader.init(getContext()).applyDefault(R.mipmap.ic_article_type_1, R.mipmap.ic_article_type_1, "")
                        .load(data.getSelectIcon()).into(mIv);
            } else {
                mItemLl.setSelected(false);
                mContentTv.setTextColor(getColor(R.color.title_color));
                GlideLoader.init(getContext())
                        .applyDefault(R.mipmap.ic_article_type_1, R.mipmap.ic_article_type_1, "")
                        .load(data.getUnSelectIcon()).into(mIv);
            }
        }
    }
}
