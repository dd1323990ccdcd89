/*
 * Lists effect type options as tappable labels and stores the selection in the items' own
 * isSelected flags, not in an index. mSingleChoice switches between single choice, where a tap
 * moves the selection, and multiple choice, where a tap toggles an item unless it is required.
 * convert only turns each flag into a background and text color, so every setter rebinds the rows
 * it changes. getSelectItem, getSelectItems and getSelectItemsSumOfCode read the flags back.
 */
package com.velleria.czl.aiui.adapter.tweet;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.VideoVfxTypeBeans;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

//二创
public class VideoSecondCreationSelectRVAdapter extends BaseQuickAdapter<VideoVfxTypeBeans.VideoVfxTypeBean, VideoSecondCreationSelectRVAdapter.Holder> {

    /**
     * Defaults to single choice; setSingleChoice switches the mode.
     */
    boolean mSingleChoice = true;

    public VideoSecondCreationSelectRVAdapter() {
        super(R.layout.item_video_second_creation_select);
    }

    public VideoSecondCreationSelectRVAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(Holder holder, VideoVfxTypeBeans.VideoVfxTypeBean typeBean) {
        holder.tv.setText(typeBean.getDesc());
        if (typeBean.isSelected()) {
            holder.tv.setBackgroundResource(R.drawable.rect_green_10);
            holder.tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            holder.tv.setBackgroundResource(R.drawable.rect_cf8faff_r10);
            holder.tv.setTextColor(ContextCompat.getColor(getContext(), R.color.title_color));
        }
    }

    public void setSelectPosition(int position) {
        if (mSingleChoice) {
            //被选择则取消选择
            for (int i = 0; i < getItemCount(); i++) {
                // Only selected items that are not required are cleared, so required items stay
                // selected next to the new choice. Tapping the item that is already selected and
                // not required returns early.
                if (getItem(i).isSelected() && !getItem(i).isRequired()) {
                    if (i == position) {
                        return;
                    }
                    getItem(i).setSelected(false);
                }
            }
            getItem(position).setSelected(true);
            // A full rebind is used because any row may have changed.
            notifyDataSetChanged();
        } else {
            // In multiple mode a required item is forced to stay selected, while any other item
            // flips its flag on each tap.
            if (getItem(position).isRequired()) {
                //如果是必选项，则不能置为未选择
                getItem(position).setSelected(true);
                notifyItemChanged(position);
            } else {
                getItem(position).setSelected(!getItem(position).isSelected());
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Unlike setSelectPosition, single mode here sets every item, required ones included, to
     * whether its index equals position, so only the tapped item ends selected, and tapping it
     * again keeps it selected.
     */
    public void setSelectPositionV2(int position) {
        if (mSingleChoice) {
            //被选择则取消选择
            for (int i = 0; i < getItemCount(); i++) {
                getItem(i).setSelected(i == position);
            }
            notifyDataSetChanged();
        } else {
            VideoVfxTypeBeans.VideoVfxTypeBean item = getItem(position);
            if (item.isRequired()) {
                //如果是必选项，则不能置为未选择
                item.setSelected(true);
            } else {
                item.setSelected(!item.isSelected());
            }
            notifyItemChanged(position);
        }
    }

    /**
     * Returns the first selected item in list order, or null when none is selected.
     */
    public VideoVfxTypeBeans.VideoVfxTypeBean getSelectItem() {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).isSelected()) {
                return getItem(i);
            }
        }
        return null;
    }

    /**
     * Single mode collects at most the first selected item; multiple mode collects every selected
     * item in list order.
     */
    public ArrayList<VideoVfxTypeBeans.VideoVfxTypeBean> getSelectItems() {
        ArrayList<VideoVfxTypeBeans.VideoVfxTypeBean> arrayList = new ArrayList<>();
        if (mSingleChoice) {
            for (int i = 0; i < getItemCount(); i++) {
                if (getItem(i).isSelected()) {
                    arrayList.add(getItem(i));
                    break;
                }
            }
        } else {
            for (int i = 0; i < getItemCount(); i++) {
                if (getItem(i).isSelected()) {
                    arrayList.add(getItem(i));
                }
            }
        }
        return arrayList;
    }


    /**
     * In multiple mode this adds getCodeInt of each selected item, so selected codes 1 and 4 give
     * 5. In single mode the result is 0 whether or not an item is selected.
     */
    public int getSelectItemsSumOfCode() {
        int sum = 0;
        if (mSingleChoice) {
            for (int j = 0; j < getItemCount(); j++) {
                if (getItem(j).isSelected()) {
                    //只要选中了一个 直接取消计算
                    return 0;
                }
            }
        } else {
            for (int j = 0; j < getItemCount(); j++) {
                if (getItem(j).isSelected()) {
                    sum += getItem(j).getCodeInt();
                }
            }
        }
        return sum;
    }

    public boolean isSingleChoice() {
        return mSingleChoice;
    }

    /**
     * Changes only the mode; existing flags stay as they are and no rows are rebound.
     */
    public void setSingleChoice(boolean singleChoice) {
        mSingleChoice = singleChoice;
    }

    static class Holder extends BaseViewHolder {

        /**
         * The field initializer runs after super(itemView) returns, so findView already has the
         * item view to search.
         */
        private final TextView tv = findView(R.id.content_tv);

        public Holder(View itemView) {
            super(itemView);
        }
    }

}
