/*
 * Binds topic entries through the AppAdapter base class, each shown as a title over a background
 * drawn from the entry's resource id. setData hands the list to the base and also keeps its own
 * list holding the same entries.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.TextBean;

import java.util.ArrayList;
import java.util.List;

public class VideoTopicRvAdapter extends AppAdapter<TextBean> {
    List<TextBean> copyItems = new ArrayList<>();

    public VideoTopicRvAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseRVAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreateSortHolder(R.layout.adapter_video_topic);
    }

    @Override
    public void setData(List<TextBean> data) {
        super.setData(data);
        // The copy is cleared before refilling so repeated setData calls don't pile up entries,
        // and a null list leaves it empty.
        copyItems.clear();
        if (data != null) {
            copyItems.addAll(data);
        }
    }

    private class CreateSortHolder extends BaseRVAdapter<BaseRVAdapter<?>.ViewHolder>.ViewHolder {
        TextView mNameTv = findViewById(R.id.m_name_tv);
        LinearLayout mPicLl = findViewById(R.id.m_pic_ll);

        public CreateSortHolder(int layoutResourceId) {
            super(layoutResourceId);
        }

        @Override
        public void onBindView(int position) {
            TextBean topic = VideoTopicRvAdapter.this.getItem(position);
            mNameTv.setText(topic.title);
            mPicLl.setBackgroundResource(topic.imgId);
        }
    }
}
