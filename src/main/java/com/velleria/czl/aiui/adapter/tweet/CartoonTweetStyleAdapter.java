/*
 * Shows painting styles as icon tiles with a name, a more marker on the entry whose id is MORE_ID,
 * and a highlight overlay on one selected position. The selection can be set by index, by a
 * numeric id parsed from a string, or by string style id, and each route refreshes the rows whose
 * highlight changes. getSelectedItem reads it back, falling back to the first entry when the index
 * is out of range, and may return a copy with an adjusted resolution depending on the global video
 * ratio setting.
 */
package com.velleria.czl.aiui.adapter.tweet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velleria.czl.R;
import com.velleria.czl.manager.DataManager;
import com.velleria.czl.network.bean.PaintingStyleBean;
import com.velleria.czl.network.bean.TextBean;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.StringUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.socks.library.KLog;
import com.quarolin.baseutils.widget.RoundImageView;

import java.util.List;

public class CartoonTweetStyleAdapter extends BaseQuickAdapter<PaintingStyleBean, CartoonTweetStyleAdapter.Holder> {
    /**
     * Sentinel id; an entry carrying it shows the more icon.
     */
    public static final int MORE_ID = -999;
    /**
     * -1 means nothing is selected; it starts at 0 so the first entry is highlighted before any
     * call.
     */
    private int mSelectedPosition = 0;

    public CartoonTweetStyleAdapter() {
        super(R.layout.item_cartoom_tweet_style);
    }

    public CartoonTweetStyleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(Holder holder, PaintingStyleBean item) {
        int pos = getItemPosition(item);
        holder.tv.setText(item.getStyleName());
        if (item.getId() == MORE_ID)
            holder.mMoreIv.setVisibility(View.VISIBLE);
        else
            holder.mMoreIv.setVisibility(View.GONE);
        Glide.with(getContext()).load(item.getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).error(R.drawable.default_image).into(holder.iv);
        if (pos == mSelectedPosition) {
            holder.mBgSelectIv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the overlay's space in the layout.
            holder.mBgSelectIv.setVisibility(View.INVISIBLE);
        }
    }

    public static class Holder extends BaseViewHolder {
        private final TextView tv = findView(R.id.tv);
        private final RoundImageView iv = findView(R.id.iv);
        private final ImageView mMoreIv = findView(R.id.more_iv);
        private final RoundImageView mBgSelectIv = findView(R.id.bg_select_iv);

        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public void setSelectedPosition(int position) {
        // Out-of-range requests are ignored and keep the current selection; the old index is
        // range-checked again because it may be -1.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        int lastSelectedPosition = mSelectedPosition;
        mSelectedPosition = position;
        notifyItemChanged(mSelectedPosition);
        if (lastSelectedPosition >= 0 && lastSelectedPosition < getItemCount())
            notifyItemChanged(lastSelectedPosition);
    }

    public int setSelectedItem(String styleId) {
        try {
            // Non-numeric input throws here, is logged and ends in -1 like a missing id; either
            // way the selection is unchanged.
            int styleId2 = Integer.parseInt(styleId);
            for (int i = 0; i < getItemCount(); i++) {
                PaintingStyleBean item = getItem(i);
                if (item.getId() == styleId2) {
                    setSelectedPosition(i);
                    return i;
                }
            }
        } catch (Exception e) {
            KLog.d(e.getMessage());
        }
        return -1;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public PaintingStyleBean getSelectedItem() {
        if (mSelectedPosition < 0 || mSelectedPosition >= getItemCount()) {
            // This fallback leaves mSelectedPosition as it is, so getSelectedPosition can still
            // report -1 while an item is returned.
            if (getItemCount() > 0)
                return getItem(0);
            else
                return null;
        } else {
            PaintingStyleBean item = getItem(mSelectedPosition);
            if (item != null){
                // When the globally chosen ratio item has id 4, a copy of the item is returned with
                // its resolution set to "1280:960", so the list keeps the item's own resolution for
                // the other ratios. This happens only on this in-range path.
                List<TextBean> videoRadioList = DataManager.getInstance().getVideoRadioList();
                // The ratio entry is looked up by the index CommonSetting holds into DataManager's
                // ratio list.
                TextBean textBean = videoRadioList.get(CommonSetting.instance().getVideoRadioPosition());
                if (textBean.id==4) {
                    item = GsonUtils.jsonToBean(GsonUtils.beanToJson(item), PaintingStyleBean.class);
                    item.setResolution("1280:960");
                }
            }
            return item;
        }
    }

    /**
     * Matches on the string styleId. With no match the selection becomes -1 and the previously
     * selected row is refreshed.
     */
    public PaintingStyleBean setSelectedFromStyleId(String styleId) {
        for (int i = 0; i < getItemCount(); i++) {
            // Entries with an empty style id are skipped, so an empty or null argument never
            // matches and clears the selection.
            if (StringUtil.isNotEmpty(getItem(i).getStyleId()) && getItem(i).getStyleId().equals(styleId)) {
                setSelectedPosition(i);
                return getItem(i);
            }
        }
        int lastSelectedPosition = mSelectedPosition;
        mSelectedPosition = -1;
        if (lastSelectedPosition >= 0 && lastSelectedPosition < getItemCount())
            notifyItemChanged(lastSelectedPosition);
        return null;
    }
}
