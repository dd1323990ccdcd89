/*
 * Lists the emotion samples of an anchor; the item at index selected gets a fixed "selected" icon,
 * and every other item gets its icon from EmotionUI.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.widget.ImageView;

import com.velleria.czl.R;
import com.velleria.czl.network.AnchorDetail;
import com.velleria.czl.utils.EmotionUI;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AnchorEmotionAdapter extends BaseQuickAdapter<AnchorDetail.SampleBean, BaseViewHolder> {

    /**
     * Index of the highlighted sample, starting at the first; changing it needs a refresh for rows
     * to update.
     */
    public int selected = 0;

    public AnchorEmotionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorDetail.SampleBean item) {
        helper.setText(R.id.tvName, item.getName());
        final ImageView ivEmotion = helper.getView(R.id.ivIcon);
        // getItemPosition looks up the item's index in the adapter data, which is then compared
        // with selected.
        if (selected == getItemPosition(item)) {
            ivEmotion.setImageResource(R.mipmap.icon_anchor_emotion_selected);
        } else {
            EmotionUI.updateEmotionIcon(ivEmotion, item);
        }
    }
}
