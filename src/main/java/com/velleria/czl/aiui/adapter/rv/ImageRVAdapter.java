/*
 * Shows a list of image URLs, each loaded into one ImageView with loading and error placeholders
 * and the "round" option. The layout is item_image by default, or the id given to the second
 * constructor.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.quarolin.baseutils.glide.GlideLoader;

public class ImageRVAdapter extends AppAdapter<String> {
    private int mLayoutId = R.layout.item_image;

    public ImageRVAdapter(Context context) {
        super(context);
    }
    public ImageRVAdapter(Context context,int layoutId) {
        super(context);
        mLayoutId = layoutId;
    }

    @Override
    public BaseRVAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder();
    }

    /**
     * As an inner class it reads mLayoutId when each holder is built, so a custom layout must
     * contain an ImageView with id iv for the lookup and cast to succeed.
     */
    private final class ImageViewHolder extends AppAdapter<String>.ViewHolder {

        private final ImageView mImageView;

        private ImageViewHolder() {
            super(mLayoutId);
            mImageView = (ImageView) findViewById(R.id.iv);
        }

        @Override
        public void onBindView(int position) {
            String item = getItem(position);
            GlideLoader.init(BaseApplication.getInstance())
                    .applyDefault(R.mipmap.bg_loading,R.mipmap.bg_load_err,"round")
                    .load(item)
                    .into(mImageView);
        }
    }
}
