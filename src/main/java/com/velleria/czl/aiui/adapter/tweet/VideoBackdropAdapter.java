/*
 * Shows backdrop choices as images with their names, sized by the public ratio string, and marks
 * the selected row with a 2dp border. An entry named "上传背景" also shows the add icon, and an entry
 * with an empty URL shows a solid color instead of an image. Row positions come from the
 * overridden getItemPosition, which matches by identity or by unique number, and both convert and
 * the selection helpers rely on it.
 */
package com.velleria.czl.aiui.adapter.tweet;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.VideoBackdropBean;
import com.velleria.czl.utils.DisplayUtil;
import com.velleria.czl.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.socks.library.KLog;

public class VideoBackdropAdapter extends BaseQuickAdapter<VideoBackdropBean, VideoBackdropAdapter.Holder> {

    private int mSelectedPosition = 0;
    /**
     * ConstraintLayout dimension ratio in "W:H" form; 9:16 makes each image taller than it is
     * wide, and a change applies to rows bound afterwards.
     */
    public String ratio = "9:16";

    public VideoBackdropAdapter() {
        super(R.layout.item_video_backdrop_set);
    }

    @Override
    protected void convert(Holder holder, VideoBackdropBean item) {
        int position = getItemPosition(item);
        holder.tv.setText(item.getNameNoExtension());
        // The ratio is rewritten on every bind so reused rows pick up the current value.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.iv.getLayoutParams();
        lp.dimensionRatio = ratio;
        holder.iv.setLayoutParams(lp);
        // Selection is shown by border width: 2dp when selected, 0 otherwise.
        if (position == mSelectedPosition) {
            holder.iv.setBorderWidth(DisplayUtil.dp2px(2.0f));
        } else {
            holder.iv.setBorderWidth(DisplayUtil.dp2px(0.0f));
        }
        // The add icon depends on an exact match of the display name.
        if (TextUtils.equals("上传背景", item.getName())) {
            holder.ivAdd.setVisibility(View.VISIBLE);
        } else {
            holder.ivAdd.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(item.getUrl())) {
            holder.iv.setImageResource(R.color.title_color);
        } else {
            Glide.with(getContext()).load(item.getUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .error(R.drawable.default_image)
                    .into(holder.iv);
        }
    }

    /**
     * Ignores positions outside the list; both the new and the previous rows are rebound.
     */
    public void setSelectedPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        int previousPosition = mSelectedPosition;
        mSelectedPosition = position;
        notifyItemChanged(mSelectedPosition);
        notifyItemChanged(previousPosition);
    }

    /**
     * Linear scan by unique number that selects the first match; a null uniqueNo or no match gives
     * -1, and an exception is logged and also gives -1.
     */
    public int setSelectedItem(String uniqueNo) {
        try {
            for (int i = 0; i < getItemCount(); i++) {
                VideoBackdropBean item = getItem(i);
                if (uniqueNo != null && uniqueNo.equals(item.getUniqueNo())) {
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

    /**
     * Falls back to the first item when the index is out of range, and to null on an empty list.
     */
    public VideoBackdropBean getSelectedItem() {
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
     * Matches by identity or by equal unique numbers, so a different bean object with the same
     * uniqueNo still finds its row. A null item throws inside the loop, which the catch logs
     * before -1 is returned.
     */
    @Override
    public int getItemPosition(VideoBackdropBean item) {
        try {
            for (int i = 0; i < getItemCount(); i++) {
                VideoBackdropBean candidate = getItem(i);
                if (item == candidate || (item.getUniqueNo() != null && item.getUniqueNo().equals(candidate.getUniqueNo()))) {
                    return i;
                }
            }
        } catch (Exception e) {
            KLog.d(e.getMessage());
        }
        return -1;
    }


    /**
     * Views are found once, at construction.
     */
    public static class Holder extends BaseViewHolder {

        private final TextView tv = findView(R.id.tvName);
        private final CircleImageView iv = findView(R.id.ivPic);
        private final ImageView ivAdd = findView(R.id.ivAdd);

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
