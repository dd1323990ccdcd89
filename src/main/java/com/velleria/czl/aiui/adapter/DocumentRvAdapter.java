/*
 * Lists history documents by name and content in an AppAdapter. It has one holder type, whose
 * views are looked up once when the holder is created.
 */
package com.velleria.czl.aiui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.adapter.rv.AppAdapter;
import com.velleria.czl.network.bean.HistoryFileInfoBean;

public class DocumentRvAdapter extends AppAdapter<HistoryFileInfoBean> {
    public DocumentRvAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OnCreateViewHolder();
    }

    private final class OnCreateViewHolder extends ViewHolder {

        TextView mNameTv, mContentTv;
        View mSelectView;

        /**
         * Holds the bean from the latest bind, replaced each time the holder is reused.
         */
        HistoryFileInfoBean item;

        public OnCreateViewHolder() {
            super(R.layout.adapter_document_rv);

            mNameTv = findViewById(R.id.m_name_tv);
            mContentTv = findViewById(R.id.m_content_tv);
            mSelectView = findViewById(R.id.m_select_view);
        }

        @Override
        public void onBindView(int position) {

            // bean and item point to the same object, so both setText calls read one item.
            HistoryFileInfoBean bean = item = getItem(position);

            mNameTv.setText(bean.getName());
            mContentTv.setText(item.getContent());
        }

    }
}
