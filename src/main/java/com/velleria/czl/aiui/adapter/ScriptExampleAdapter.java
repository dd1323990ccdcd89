/*
 * Shows script examples in a ListView, each row an image taken from the bean's imgId as a local
 * resource plus a title text. Data comes in through setList, after which the caller refreshes the
 * view. A null list gives zero rows.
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
import com.velleria.czl.network.bean.TextBean;

import java.util.ArrayList;
import java.util.List;

public class ScriptExampleAdapter extends BaseAdapter {
    Context context;
    private List<TextBean> list = new ArrayList<>();

    public ScriptExampleAdapter(Context context) {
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
        // Child views are looked up once per new row and kept in its tag, so a recycled row only
        // rebinds the image and the title.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_script_example, null);
            holder = new ViewHolder();
            holder.mPhotoIv = (ImageView) convertView.findViewById(R.id.m_photo_iv);
            holder.mTitleTv = (TextView) convertView.findViewById(R.id.m_title_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TextBean bean = list.get(position);
        // imgId is passed as a resource id, so it must name a drawable or mipmap packaged in the
        // app.
        holder.mPhotoIv.setImageResource(bean.imgId);
        holder.mTitleTv.setText(bean.title);

        return convertView;
    }

    private static class ViewHolder {
        ImageView mPhotoIv;
        TextView mTitleTv;
    }
}
