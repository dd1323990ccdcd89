/*
 * Feeds a ListView-style widget with PersonalInfo records, one adapter_history row per record,
 * showing the time and the content after a fixed label. Rows are recycled through a ViewHolder
 * kept in each view's tag, so the child lookups run only when a row is first inflated.
 */
package com.velleria.czl.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.PersonalInfo;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {

    Context context;
    List<PersonalInfo> items;

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<PersonalInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the widget shows nothing until setItems is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves, so an id follows the position, not the record.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null view means there is nothing to recycle, so a new row is inflated and tagged with
        // a new holder; otherwise the holder is read back from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_history, null);
            viewHolder = new ViewHolder();
            viewHolder.mTimeTv = (TextView) view.findViewById(R.id.m_time_tv);
            viewHolder.mContentTv = (TextView) view.findViewById(R.id.m_content_tv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.mTimeTv.setText(items.get(position).time);
        // The content is prefixed with a fixed label literal. Java string concatenation turns a
        // null content into the text null.
        viewHolder.mContentTv.setText("收集内容：" + items.get(position).content);
        return view;
    }

    static class ViewHolder {
        TextView mTimeTv, mContentTv;
    }
}
