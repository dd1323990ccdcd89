/*
 * Shows example videos in a ListView, each row a cover image loaded from getCoverURL through
 * GlideLoader plus the example name as text. Data comes in through setList, which does not refresh
 * the view. A null list gives zero rows.
 */
package com.velleria.czl.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.ExampleVideo;
import com.quarolin.baseutils.glide.GlideLoader;

import java.util.ArrayList;
import java.util.List;

public class VideoExampleAdapter extends BaseAdapter {


    Context context;
    List<ExampleVideo> list = new ArrayList<>();
    public int index = 0;


    public VideoExampleAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<ExampleVideo> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ExampleVideo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The row is inflated once and its two child views are cached in its tag, so a recycled
        // row only reloads the cover and the name.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tuiwen_example, null);
            holder = new ViewHolder();
            holder.type_tv = (TextView) convertView.findViewById(R.id.type_tv);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cover load runs on every bind, so a recycled row's image view is pointed at the
        // current row's URL.
        GlideLoader.init(context).load(list.get(position).getCoverURL()).applyDefault().into(holder.iv);
        holder.type_tv.setText(list.get(position).getExampleName());

        return convertView;
    }

    private static class ViewHolder {

        TextView type_tv;
        ImageView iv;
    }
}
