/*
 * Lists text-and-icon entries through the app's own adapter base and highlights the single row
 * whose position equals a stored index. That row gets the selected container state, the theme text
 * color and the bean's second icon. Every other row gets the title color and the first icon.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.TextBean;

public class OriginalExtraRVAdapter extends AppAdapter<TextBean> {

    public OriginalExtraRVAdapter(Context context) {
        super(context);
    }

    /**
     * Field initializers run before the constructor body, so the second constructor's layout id
     * replaces this default.
     */
    private int mLayoutId = R.layout.item_orginal_extra;

    public OriginalExtraRVAdapter(Context context, int layoutId) {
        super(context);
        mLayoutId = layoutId;
    }

    @Override
    public BaseRVAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, and every holder is built with the same layout.
        return new TextViewHolder();
    }

    /**
     * Starts at 1, so the second row is highlighted until a caller picks another index. An index
     * outside the list highlights no row.
     */
    private int mSelectedIndex = 1;

    public void setSelectedIndex(int selectedIndex) {
        mSelectedIndex = selectedIndex;
        // The whole list is rebound because both the old and the new highlighted rows must change.
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    private final class TextViewHolder extends ViewHolder {

        private final TextView mContentTv;
        private final ImageView mIv;
        private final LinearLayout mItemLl;

        private TextViewHolder() {
            super(mLayoutId);

            mContentTv = findViewById(R.id.content_tv);
            mIv = findViewById(R.id.iv);
            mItemLl = findViewById(R.id.item_ll);
        }

        @Override
        public void onBindView(int position) {
            TextBean item = getItem(position);
            mContentTv.setText(item.title);
            if (position == mSelectedIndex) {
                mItemLl.setSelected(true);
                mContentTv.setTextColor(getColor(R.color.theme_color));
                mIv.setBackgroundResource(item.imgId2);
            } else {
                mItemLl.setSelected(false);
                mContentTv.setTextColor(getColor(R.color.title_color));
                mIv.setBackgroundResource(item.imgId);
            }
        }
    }
}
