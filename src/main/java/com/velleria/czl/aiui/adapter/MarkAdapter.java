/*
 * Shows a string array in a list or grid through BaseAdapter, using adapter_table rows. A map from
 * position to Boolean decides which rows get the highlighted background and theme_color text. Each
 * position is checked on its own, so any number of rows can be marked at once. The owner supplies
 * the strings and the map, and rows are recycled through a ViewHolder kept in the view tag.
 */
package com.velleria.czl.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velleria.czl.R;

import java.util.HashMap;

public class MarkAdapter extends BaseAdapter {
    Context context;
    String[] infos;
    private int type = 0;
    public int index = 0;
    public int size;
    /**
     * Starts empty so that no row is marked. setMap replaces it with the caller's map, which
     * getView reads on every row.
     */
    HashMap<Integer, Boolean> map = new HashMap<>();


    public MarkAdapter(Context context) {
        this.context = context;
    }

    public void setMap(HashMap<Integer, Boolean> map) {
        this.map = map;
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
        // A null array counts as zero rows.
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
        // A null view is inflated and tagged with a new holder; a recycled view returns its holder
        // from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_table, null);
            holder = new ViewHolder();
            holder.mNameTv = (TextView) view.findViewById(R.id.m_name_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A position missing from the map counts as unmarked; checking for null first keeps a
        // missing Boolean from being unboxed.
        if (map.get(i) != null && map.get(i)) {
            holder.mNameTv.setBackgroundResource(R.drawable.rect_blue_light_8);
            holder.mNameTv.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
        } else {
            // Both branches set the background and color, so a recycled row never keeps the other
            // state.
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
