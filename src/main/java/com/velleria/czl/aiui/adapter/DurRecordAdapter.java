/*
 * List adapter that shows one row per Data item, with its count in one text view and its time in
 * the other, from a list the caller supplies.
 */
package com.velleria.czl.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the duration consumption record: the consumed amount and when it was consumed.
 */
public class DurRecordAdapter extends BaseAdapter {

    Context context;
    /**
     * Starts empty so the list shows no rows before setItems; getCount also treats a null list as
     * zero rows.
     */
    private List<Data> mItems = new ArrayList<>();

    public DurRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list; the caller notifies after changing it.
     */
    public void setItems(List<Data> items) {
        this.mItems = items;
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public Data getItem(int i) {
        // Positions outside 0 to getCount()-1 throw.
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids change when the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent drops the root's layout_ parameters from the row
            // layout.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_dur_record, null);
            holder = new ViewHolder();
            holder.mDurTv = (TextView) convertView.findViewById(R.id.m_dur_tv);
            holder.mTimeTv = (TextView) convertView.findViewById(R.id.m_time_tv);
            convertView.setTag(holder);
        } else {
            // A recycled row keeps its holder in the tag, so the views are looked up only once per
            // row view.
            holder = (ViewHolder) convertView.getTag();
        }
        Data item = mItems.get(i);
        // Both texts are set on every call, which overwrites what a recycled row showed before.
        holder.mDurTv.setText(item.count);
        holder.mTimeTv.setText(item.time);
        return convertView;
    }

    private static class ViewHolder {
        TextView mDurTv;
        TextView mTimeTv;
    }
}
