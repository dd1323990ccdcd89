/*
 * A single-selection adapter for a list of Mp3Info rows. Each row shows the file name and size.
 * convert picks the blue choice icon only for the row whose position equals mSelectPosition.
 * setSelectPosition moves the selection and redraws just the old and new rows, and getSelectItem
 * returns the chosen item, or null while nothing is selected.
 */
package com.velleria.czl.aiui.extract;

import android.widget.ImageView;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.Mp3Info;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class TextWordRVAdapter extends BaseQuickAdapter<Mp3Info, BaseViewHolder> {
    /**
     * Holds -1 until a row is picked, and getSelectItem treats -1 as no selection.
     */
    private int mSelectPosition = -1;

    public TextWordRVAdapter() {
        super(R.layout.item_txt_word);
    }

    public TextWordRVAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Mp3Info item) {
        ImageView choiceIv = helper.findView(R.id.m_choice_iv);
        TextView nameTv = helper.findView(R.id.m_name_tv);
        TextView sizeTv = helper.findView(R.id.m_size_tv);
        // The position is looked up from the item, so the icon follows the current data order.
        int position = getItemPosition(item);
        if (mSelectPosition == position) {
            choiceIv.setImageResource(R.mipmap.icon_choice_blue);
        } else {
            choiceIv.setImageResource(R.mipmap.icon_unchoose);
        }

        nameTv.setText(item.getFileName());
        sizeTv.setText(item.getFileSize());
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    public void setSelectPosition(int position) {
        // Selecting the row that is already selected returns early, so a second tap does not clear
        // it or cause a redraw.
        if (position == mSelectPosition) {
            return;
        }

        int old = mSelectPosition;
        mSelectPosition = position;

        // Only two rows are refreshed. For example, moving from 2 to 5 redraws row 2 with the
        // unchosen icon and row 5 with the blue one.
        notifyItemChanged(old);
        notifyItemChanged(mSelectPosition);
    }

    public Mp3Info getSelectItem() {
        if (mSelectPosition == -1) {
            return null;
        }

        return getItem(mSelectPosition);
    }
}
