/*
 * Shows stored materials as thumbnails with titles, plus a placeholder entry, marked by id
 * ADD_ITEM_INDEX, that shows an add label instead. mType switches the mode: 0 shows titles and the
 * selection highlight, and any other value labels every row "删除" and hides the highlight.
 * Thumbnails come from the cover URL, else a frame of the local file, else a frame of the video
 * URL, and all are loaded with Glide. Selection is a single index that setSelectedPosition moves,
 * rebinding only the old and new rows.
 */
package com.velleria.czl.aiui.adapter.tweet;

import android.view.View;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.DBMaterialBean;
import com.velleria.czl.utils.StringUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarolin.baseutils.widget.RoundImageView;

public class MontageTweetMaterialAdapter extends BaseQuickAdapter<DBMaterialBean, MontageTweetMaterialAdapter.Holder> {

    /**
     * Sentinel id that marks the placeholder entry.
     */
    public static final int ADD_ITEM_INDEX = -99;

    /**
     * Starts at 0, so the first row is highlighted before anything is chosen.
     */
    private int mSelectedPosition = 0;

    /**
     * 0 is the normal mode; any other value is delete mode.
     */
    private int mType = 0;

    private RequestOptions mRequestOptions;

    public MontageTweetMaterialAdapter() {
        super(R.layout.item_montage_tweet_material);

        // The label view is a child click view, so taps on the title or delete label reach the
        // child click listener.
        addChildClickViewIds(R.id.tv);
    }

    @Override
    protected void convert(Holder holder, DBMaterialBean item) {
        int position = getItemPosition(item);
        if (mType == 0) {
            holder.tv.setText(item.getTitle());
        } else {
            holder.tv.setText("删除");
        }
        // The placeholder shows a plain drawable with caching turned off, shows the add label,
        // hides the title and never shows the highlight.
        if (item.id == ADD_ITEM_INDEX) {
            Glide.with(getContext()).load(R.drawable.rect_white_7)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.iv);
            holder.addTv.setVisibility(View.VISIBLE);
            holder.tv.setVisibility(View.GONE);
            holder.bg_select_iv.setVisibility(View.INVISIBLE);
        } else {
            // Source priority: cover URL first, then a frame taken from the local file, then a
            // frame from the video URL; the last two use the shared frame options.
            if (StringUtil.isNotEmpty(item.getCorverurl())) {
                Glide.with(getContext()).load(item.getCorverurl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .error(R.drawable.default_image)
                        .into(holder.iv);
            } else if (StringUtil.isNotEmpty(item.getLocalPath())) {
                Glide.with(getContext())
                        .asBitmap()
                        .load(item.getLocalPath())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .apply(getRequestOptions())
                        .error(R.drawable.default_image)
                        .into(holder.iv);
            } else {
                Glide.with(getContext())
                        .asBitmap()
                        .load(item.getVideourl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .apply(getRequestOptions())
                        .error(R.drawable.default_image)
                        .into(holder.iv);
            }
            holder.addTv.setVisibility(View.GONE);
            holder.tv.setVisibility(View.VISIBLE);
            // The highlight needs both the selected position and mode 0.
            if (position == mSelectedPosition && mType == 0) {
                holder.bg_select_iv.setVisibility(View.VISIBLE);
            } else {
                holder.bg_select_iv.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Built once and then reused; Glide reads frame times in microseconds, so 1000000 takes the
     * frame at one second and center-crops it.
     */
    private RequestOptions getRequestOptions() {
        if (mRequestOptions == null) {
            mRequestOptions = new RequestOptions()
                    .frame(1000000)
                    .centerCrop();
        }
        return mRequestOptions;
    }

    public int getType() {
        return mType;
    }

    /**
     * Does not notify, so rows keep their old labels until they are rebound.
     */
    public void setType(int type) {
        mType = type;
    }

    /**
     * Out-of-range positions are ignored. Both the new and the previous rows are notified so the
     * highlight moves, and the previous index is checked again because the list may have shrunk;
     * for example, going from 2 to 5 rebinds rows 5 and 2.
     */
    public void setSelectedPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        int previousPosition = mSelectedPosition;
        mSelectedPosition = position;
        notifyItemChanged(mSelectedPosition);
        if (previousPosition >= 0 && previousPosition < getItemCount()) {
            notifyItemChanged(previousPosition);
        }
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * Returns -1 and leaves the selection unchanged when the item is not in the list.
     */
    public int setSelectedItem(DBMaterialBean item) {
        int position = getItemPosition(item);
        if (position != -1) {
            setSelectedPosition(position);
        }
        return position;
    }

    /**
     * Falls back to the first item when the index is out of range, which may be the placeholder,
     * and returns null only for an empty list.
     */
    public DBMaterialBean getSelectedItem() {
        if (mSelectedPosition >= 0 && mSelectedPosition < getItemCount()) {
            return getItem(mSelectedPosition);
        } else {
            if (getItemCount() > 0) {
                return getItem(0);
            } else {
                return null;
            }
        }
    }

    /**
     * Views are found once, when the holder is built.
     */
    public static class Holder extends BaseViewHolder {

        private final TextView tv = findView(R.id.tv);
        private final TextView addTv = findView(R.id.add_tv);
        private final RoundImageView iv = findView(R.id.iv);
        private final RoundImageView bg_select_iv = findView(R.id.bg_select_iv);

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
