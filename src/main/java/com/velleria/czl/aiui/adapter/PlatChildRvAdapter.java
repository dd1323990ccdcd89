/*
 * A RecyclerView adapter built on AppAdapter that shows each AiPlatformBean as an icon loaded with
 * Glide and a name. The item's selected flag drives the row's selected state. Toggling one item
 * never clears the others, so any number of items can be selected at once.
 */
package com.velleria.czl.aiui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.adapter.rv.AppAdapter;
import com.velleria.czl.network.bean.AiPlatformBean;
import com.bumptech.glide.Glide;

/**
 * AI Platform Adapter
 *
 */
public class PlatChildRvAdapter extends AppAdapter<AiPlatformBean> {

    /**
     * Defaults to the platform child layout; the second constructor replaces it, and each new
     * holder reads it when it is created.
     */
    private int mLayoutResId = R.layout.adapter_plat_child_rv;

    public PlatChildRvAdapter(Context context) {
        super(context);
    }

    public PlatChildRvAdapter(Context context, int layoutId) {
        super(context);
        this.mLayoutResId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OnCreateViewHolder();
    }

    public void setSelectedPosition(int position) {
        // Flips the flag on the item itself and rebinds only that position, leaving the other
        // items' selections unchanged.
        AiPlatformBean item = getItem(position);
        item.setSelected(!item.isSelected());
        notifyItemChanged(position);
    }

    private final class OnCreateViewHolder extends ViewHolder {
        final ImageView mPicIv;
        final TextView mNameTv;
        final LinearLayout itemLl;
        AiPlatformBean item;

        OnCreateViewHolder() {
            // Inflates whichever layout the adapter holds when the holder is created, so a custom
            // layout needs the same iv, deepThinkingTv and itemLl ids.
            super(mLayoutResId);
            mPicIv = findViewById(R.id.iv);
            mNameTv = findViewById(R.id.deepThinkingTv);
            itemLl = findViewById(R.id.itemLl);
        }

        @Override
        public void onBindView(int position) {
            item = getItem(position);
            Glide.with(getContext()).load(item.getIconUrl()).into(mPicIv);
            mNameTv.setText(item.getName());
            // Sets the selected state on the row container so the layout can style selected items.
            itemLl.setSelected(item.isSelected());
        }
    }
}
