/*
 * Shows history RecordResult entries with their record text and a formatted time, using the
 * item_history_records_aigc layout, and supports load-more paging. Clicks on each row's
 * item_history_delete view are routed to the adapter's item-child click listener.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.view.View;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.db.result.RecordResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HistoryRecordsAIGCAdapter extends BaseQuickAdapter<RecordResult, HistoryRecordsAIGCAdapter.Holder> implements LoadMoreModule {
    private SimpleDateFormat simpleDateFormat; // 年-月-日 时:分
    private Date date;

    public HistoryRecordsAIGCAdapter() {
        super(R.layout.item_history_records_aigc);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
        date = new Date();
        addChildClickViewIds(R.id.item_history_delete);
    }

    @Override
    protected void convert(Holder helper, RecordResult item) {
        TextView content_tv = (TextView) helper.getView(R.id.item_history_content);
        TextView item_history_time = (TextView) helper.getView(R.id.item_history_time);
        content_tv.setText(item.record);
        // One Date object is reused for every row: its time is set to the item's millisecond
        // timestamp and then formatted. The text reads as the date, three spaces, then the hour
        // and minute.
        date.setTime(item.timeStamp);
        item_history_time.setText(simpleDateFormat.format(date));
    }

    static class Holder extends BaseViewHolder {
        public Holder(View view) {
            super(view);
        }
    }
}
