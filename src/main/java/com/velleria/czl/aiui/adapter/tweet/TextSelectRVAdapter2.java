/*
 * Lists text options, one selected by index starting at 0, and marks the selected row's text view
 * as selected; helpers build file suffixes from the selected title.
 */
package com.velleria.czl.aiui.adapter.tweet;

import android.view.View;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.TextBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class TextSelectRVAdapter2 extends BaseQuickAdapter<TextBean, TextSelectRVAdapter2.Holder> {

    /**
     * Public field; writing it directly does not refresh any row.
     */
    public int selectPosition = 0;

    public TextSelectRVAdapter2() {
        super(R.layout.item_text_select2);
    }

    public TextSelectRVAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(Holder holder, TextBean item) {
        int position = getItemPosition(item);
        holder.content_tv.setText(item.title);
        holder.content_tv.setSelected(selectPosition == position);
    }

    /**
     * Not range-checked; both the old and the new rows are rebound so the selected look moves.
     */
    public void setSelectPosition(int position) {
        int previousPosition = selectPosition;
        selectPosition = position;
        notifyItemChanged(previousPosition);
        notifyItemChanged(selectPosition);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * selectPosition must be a valid index, since List.get throws otherwise.
     */
    public TextBean getSelectedItem() {
        return getData().get(selectPosition);
    }

    /**
     * Lower-cases the title and prefixes a dot, so "MP4" gives ".mp4".
     */
    public String getSelectedSuffix() {
        return "." + getData().get(selectPosition).title.toLowerCase();
    }

    /**
     * Keeps the title's case and appends ".mp4", so "1080P" gives "1080P.mp4".
     */
    public String getSelectedResoulutionSuffix() {
        return getData().get(selectPosition).title+".mp4";
    }

    static class Holder extends BaseViewHolder {

        private final TextView content_tv = findView(R.id.content_tv);

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
