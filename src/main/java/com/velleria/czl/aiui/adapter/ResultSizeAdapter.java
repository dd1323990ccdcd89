/*
 * Lists size options as text rows in a ListView. The row at position index gets a blue background
 * and white text, and every other row a white background and the title color. The caller sets
 * index directly and refreshes the list itself; setList does not notify either.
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
import com.velleria.czl.network.bean.TextBean;

import java.util.ArrayList;
import java.util.List;

public class ResultSizeAdapter extends BaseAdapter {


    Context context;
    List<TextBean> list = new ArrayList<>();
    /**
     * Position of the highlighted row. It starts at 0, so the first option is highlighted by
     * default, and a value outside 0..count-1 highlights no row.
     */
    public int index = 0;

    public ResultSizeAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<TextBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public TextBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_result_size, null);
            holder = new ViewHolder();
            holder.mSizeTv = (TextView) convertView.findViewById(R.id.m_size_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the background and the text color, because a recycled row may still
        // show the other state. For index 2, only position 2 gets the blue style.
        if (index == position) {
            holder.mSizeTv.setBackgroundResource(R.drawable.rect_blue_7);
            holder.mSizeTv.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {

            holder.mSizeTv.setBackgroundResource(R.drawable.rect_white_7);
            holder.mSizeTv.setTextColor(ContextCompat.getColor(context, R.color.title_color));

        }
        TextBean bean = list.get(position);
        holder.mSizeTv.setText(bean.title);

        return convertView;
    }

    private static class ViewHolder {

        TextView mSizeTv;
    }

}
