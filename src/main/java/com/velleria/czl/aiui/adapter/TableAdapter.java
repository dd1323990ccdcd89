package com.velleria.czl.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velleria.czl.R;

/**
 * Grid of option labels with one selected position. The caller moves the selection by writing
 * index and calling notifyDataSetChanged.
 */
public class TableAdapter extends BaseAdapter {
    Context context;
    String[] infos;
    /**
     * 0 for the page grid, 1 for the grid inside the bottom dialog.
     */
    private int type = 0;
    /**
     * The highlighted position. It starts on the first option, which the callers also take as the
     * default value.
     */
    public int index = 0;

    public TableAdapter(Context context) {
        this.context = context;
    }

    public void setInfos(String[] infos) {
        this.infos = infos;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public int getCount() {
        return infos == null ? 0 : infos.length;
    }

    @Override
    public Object getItem(int i) {
        return infos[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_table, null);
            holder = new ViewHolder();
            holder.mNameTv = (TextView) view.findViewById(R.id.m_name_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both branches set the background and color, because a converted view keeps the
        // previous row's look.
        if (i == index) {
            holder.mNameTv.setBackgroundResource(R.drawable.rect_blue_light_8);
            holder.mNameTv.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
        } else {
            holder.mNameTv.setBackgroundResource(R.drawable.rect_white_8);
            holder.mNameTv.setTextColor(ContextCompat.getColor(context, R.color.title_color));
        }

        holder.mNameTv.setText(infos[i]);
        return view;
    }

    static class ViewHolder {
        TextView mNameTv;
    }
}
