/*
 * Shows a list of paint results as images in an AppAdapter list. Each bound row picks an image
 * source from the item's type id and skips reloading when its holder already shows that source.
 * Otherwise it loads the source with Glide into a full-width image whose height follows the
 * bitmap. Row taps go to the listener set through setOnItemClickListener.
 */
package com.velleria.czl.aiui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.adapter.rv.AppAdapter;
import com.velleria.czl.network.bean.PaintListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quarolin.baseutils.widget.RoundImageView;

public class AIPaintListRVAdapter extends AppAdapter<PaintListBean.DataBean> {

    /**
     * Optional; taps are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(PaintListBean.DataBean model, int pos);
    }

    public AIPaintListRVAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextViewHolder();
    }

    private final class TextViewHolder extends ViewHolder {

        private final RoundImageView mPicIv;
        /**
         * Source string of the last load started by this holder, used to skip repeat loads when
         * the same item is rebound.
         */
        private String lastLoadedUrl;


        private TextViewHolder() {
            super(R.layout.item_paint_list);
            mPicIv = findViewById(R.id.m_pic_iv);
        }

        @Override
        public void onBindView(int position) {
            PaintListBean.DataBean mItem = getItem(position);
            // The lambda keeps the item and position from this bind, so a tap reports those
            // values.
            itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mItem, position);
                }
            });
            Object url;
            // Type ids starting with -1 or -2 load from getImagePath, and any other from
            // getPic_url; url is an Object because Glide's load accepts either kind of source.
            if (mItem.getType_id().startsWith("-1") || mItem.getType_id().startsWith("-2")) {
                url = mItem.getImagePath();
            } else {
                url = mItem.getPic_url();
            }
            // String.valueOf turns a null url into "null", so two null sources also count as equal
            // and skip loading.
            if(TextUtils.equals(lastLoadedUrl, String.valueOf(url))){
                return;
            }
            lastLoadedUrl = String.valueOf(url);
            // Cancels any earlier request on this view before the new one starts.
            Glide.with(itemView.getContext()).clear(mPicIv);
            // Full width with wrap height plus adjustViewBounds lets the bitmap's aspect ratio
            // decide the row height.
            mPicIv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mPicIv.setAdjustViewBounds(true);
            mPicIv.setScaleType(ImageView.ScaleType.FIT_START);
            Glide.with(mPicIv.getContext())
                    .asBitmap()
                    .load(url)
                    .placeholder(R.mipmap.icon_default_draw_pic)
                    .error(R.mipmap.icon_default_draw_pic)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .addListener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // The error drawable is cropped to fill, while a loaded bitmap goes
                            // back to FIT_START. Returning false lets Glide still apply the image
                            // to the target.
                            mPicIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            mPicIv.setScaleType(ImageView.ScaleType.FIT_START);
                            return false;
                        }
                    })
                    .into(mPicIv);
        }
    }
}
