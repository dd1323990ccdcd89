/*
 * Shows a list of plain strings, one per row, in the content_tv view of the row layout. The layout
 * defaults to item_text and can be replaced through the second constructor, as long as the
 * replacement also contains content_tv.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velleria.czl.R;

public class TextRVAdapter extends AppAdapter<String> {
    /**
     * 布局资源 id
     */
    private int mLayoutId = R.layout.item_text;

    public TextRVAdapter(Context context) {
        super(context);
    }

    public TextRVAdapter(Context context, int layoutId) {
        super(context);
        mLayoutId = layoutId;
    }

    @Override
    public BaseRVAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextViewHolder();
    }

    private final class TextViewHolder extends BaseRVAdapter.ViewHolder {
        private final TextView mContentTv;

        private TextViewHolder() {
            // The holder inflates whatever layout id is set at the time it is created.
            super(mLayoutId);
            mContentTv = (TextView) findViewById(R.id.content_tv);
        }

        @Override
        public void onBindView(int position) {
            // Each row shows the string at its position as-is.
            String rowData = getItem(position);
            mContentTv.setText(rowData);
        }
    }
}
