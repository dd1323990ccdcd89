/*
 * Lists duration options as text rows with one selected index, starting at 0, and shows it through
 * the text view's selected state.
 */
package com.velleria.czl.aiui.adapter.tweet;

import android.view.View;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.TextBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class VideoDurationSelectRVAdapter extends BaseQuickAdapter<TextBean, VideoDurationSelectRVAdapter.Holder> {

    /**
     * Public and writable; direct writes skip row refreshes.
     */
    public int mSelectPosition = 0;

    public VideoDurationSelectRVAdapter() {
        super(R.layout.item_video_duration_select);
    }

    public VideoDurationSelectRVAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(Holder holder, TextBean item) {
        // Position from the data lookup, compared with the selected index.
        int position = getItemPosition(item);
        holder.tv.setText(item.title);
        holder.tv.setSelected(mSelectPosition == position);
    }

    /**
     * No range check; the old and new rows are both rebound.
     */
    public void setSelectPosition(int position) {
        int previousPosition = mSelectPosition;
        mSelectPosition = position;
        notifyItemChanged(previousPosition);
        notifyItemChanged(mSelectPosition);
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    /**
     * An out-of-range index falls back to item 0, so this needs a non-empty list.
     */
    public TextBean getSelectItem() {
        if (mSelectPosition >= 0 && mSelectPosition < getItemCount()) {
            return getItem(mSelectPosition);
        }
        return getItem(0);
    }

    static class Holder extends BaseViewHolder {

        private final TextView tv = findView(R.id.content_tv);

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
