/*
 * Shows movie types as a single-choice list, with each row's selected state read from its bean.
 * selected() moves the flag from the previous row to the new one and refreshes only those two
 * rows.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.MovieTypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MovieTypeSelectRVAdapter extends BaseQuickAdapter<MovieTypeBean, MovieTypeSelectRVAdapter.Holder> {

    static class Holder extends BaseViewHolder {
        private final TextView mContentTv;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mContentTv = findView(R.id.content_tv);
        }
    }

    /**
     * Starts at 0, so the first item counts as the current choice and is the one cleared on the
     * first change.
     */
    private int mSelectPosition = 0;

    public MovieTypeSelectRVAdapter() {
        super(R.layout.item_text_select2);
    }

    @Override
    protected void convert(Holder holder, MovieTypeBean item) {
        holder.mContentTv.setText(item.getMovieType());
        holder.mContentTv.setSelected(item.isSelected());
    }

    public void selected(int position) {
        // Picking the current row again returns early, so no rows are redrawn.
        if (position == mSelectPosition) {
            /*选择的还是当前的位置*/
            return;
        }
        getItem(mSelectPosition).setSelected(false);
        notifyItemChanged(mSelectPosition);

        getItem(position).setSelected(true);
        notifyItemChanged(position);
        mSelectPosition = position;
    }

    public MovieTypeBean getSelectItem() {
        // Returns null when the list is shorter than the stored index, for example while it is
        // empty.
        if (getItemCount() > mSelectPosition) {
            return getItem(mSelectPosition);
        }
        return null;
    }
}
