/*
 * Lists example cards, each with a title and text, in a layout chosen by the constructor, and
 * shows only as many rows as mCount allows. initCont switches between a collapsed view of up to
 * three items and the full list.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.TextBean;

public class CreateExampleRVAdapter extends AppAdapter<TextBean> {
    private int mLayoutId = R.layout.item_create_example;
    /**
     * Starts at 0, so no rows show until setCount or initCont is called; getCount returns this
     * value rather than the data size.
     */
    int mCount = 0;

    public CreateExampleRVAdapter(Context context) {
        super(context);
    }

    public CreateExampleRVAdapter(Context context,int layout) {
        super(context);
        mLayoutId=layout;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextViewHolder();
    }

    @Override
    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    /**
     * With 5 items, mCount 5 becomes 3 and mCount 3 becomes 5; with 2 items, both branches give 2.
     */
    public void initCont() {
        if (mCount == getData().size()) {
            mCount = Math.min(3, getData().size());
        } else {
            mCount = getData().size();
        }
        notifyDataSetChanged();
    }

    private final class TextViewHolder extends BaseRVAdapter.ViewHolder {

        private final TextView mTitleTv = findViewById(R.id.title_tv);
        private final TextView mContentTv = findViewById(R.id.content_tv);

        private TextViewHolder() {
            // The layout is read when each holder is created, and it must contain title_tv and
            // content_tv.
            super(mLayoutId);
        }

        @Override
        public void onBindView(int position) {
            TextBean textBean = CreateExampleRVAdapter.this.getItem(position);
            mTitleTv.setText(textBean.title);
            mContentTv.setText(textBean.text);
        }
    }
}
