/*
 * Binds AI platforms into a RecyclerView through the AppAdapter base, showing an icon and a name
 * per row. When the type is 0 and the bean has mode entries, the row also shows a nested
 * horizontal list of those modes. Tapping a nested entry flips that mode's selected flag on the
 * bean itself, so the choice is kept in the data and survives rebinding.
 */
package com.velleria.czl.aiui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.adapter.rv.AppAdapter;
import com.velleria.czl.network.bean.AiPlatformBean;
import com.bumptech.glide.Glide;

public class PlatRvAdapter extends AppAdapter<AiPlatformBean> {


    /**
     * Controls whether nested mode lists may appear: 0 allows them and any other value hides them.
     * A change reaches only rows bound afterwards.
     */
    private int mType = 0;

    public PlatRvAdapter(Context context) {
        super(context);

    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new OnCreateViewHolder();
    }


    private final class OnCreateViewHolder extends ViewHolder {

        final ImageView mPicIv;
        final TextView mNameTv;
        final RecyclerView mRv;

        public OnCreateViewHolder() {
            super(R.layout.adapter_plat_rv);
            mPicIv = (ImageView) findViewById(R.id.m_pic_iv);
            mNameTv = (TextView) findViewById(R.id.m_name_tv);
            mRv = (RecyclerView) findViewById(R.id.recycler_view);

        }

        AiPlatformBean item;

        @Override
        public void onBindView(int position) {
            item = getItem(position);
            Glide.with(getContext()).load(item.getIconUrl()).into(mPicIv);
            mNameTv.setText(item.getPlateName());
            // The nested list is hidden when the type is not 0 or the mode list is null or empty.
            // Setting it GONE here also hides a list left over from a recycled row.
            if (mType == 0 && item.getMode() != null && !item.getMode().isEmpty()) {
                PlatChildRvAdapter adapter = getPlatChildRvAdapter();

                mRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                mRv.setAdapter(adapter);
                mRv.setVisibility(View.VISIBLE);
            } else {
                mRv.setVisibility(View.GONE);
            }

        }

        /**
         * A fresh child adapter is built on every bind. Its click handler reads the holder's item
         * field at click time, and onBindView updates that field together with the adapter it
         * attaches. Only the tapped position is notified, so just that entry redraws.
         */
        private PlatChildRvAdapter getPlatChildRvAdapter() {
            PlatChildRvAdapter adapter = new PlatChildRvAdapter(getContext());
            adapter.setOnItemClickListener((recyclerView, itemView, position) -> {
                item.getMode().get(position).setSelected(!(item.getMode().get(position).isSelected()));
                adapter.notifyItemChanged(position);
            });
            adapter.setData(item.getMode());
            return adapter;
        }


    }


}
