/*
 * Shows each favorite RecordResult's record text in a single text view, using the item_fav_records
 * layout. Implementing LoadMoreModule lets the quick adapter attach its load-more module, so
 * callers can page further records into the list.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.view.View;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.db.result.RecordResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class FavoriteRecordsAdapter extends BaseQuickAdapter<RecordResult, FavoriteRecordsAdapter.Holder> implements LoadMoreModule {
    public FavoriteRecordsAdapter() {
        super(R.layout.item_fav_records);
    }

    @Override
    protected void convert(Holder helper, RecordResult item) {
        TextView content_tv = (TextView) helper.getView(R.id.content_tv);
        content_tv.setText(item.record);
    }

    static class Holder extends BaseViewHolder {
        public Holder(View view) {
            super(view);
        }
    }
}
