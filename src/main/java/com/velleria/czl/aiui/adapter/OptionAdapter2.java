/*
 * Shows TextBean items as rows of an image resource and a title, taken from an in-memory list.
 * setList replaces the list and add appends to it, but neither notifies the view, so callers must
 * call notifyDataSetChanged afterwards.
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

public class OptionAdapter2 extends BaseAdapter {

    Context context;
    /**
     * Starts empty, so add works before any setList call; setList swaps in the caller's own list
     * object.
     */
    private List<TextBean> mList = new ArrayList<>();
    /**
     * Public and starting at -1; nothing in this adapter reads or changes it.
     */
    public int index = -1;

    public OptionAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public TextBean getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_option2, null);
            holder = new ViewHolder();
            holder.mPicIv = (ImageView) convertView.findViewById(R.id.m_pic_iv);
            holder.mNameTv = (TextView) convertView.findViewById(R.id.m_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TextBean bean = mList.get(i);
        // imgId is used directly as a drawable resource id.
        holder.mPicIv.setImageResource(bean.imgId);
        holder.mNameTv.setText(bean.title);

        return convertView;
    }

    public List<TextBean> getList() {
        return mList;
    }

    public void setList(List<TextBean> mList) {
        this.mList = mList;
    }

    /**
     * Appends to whatever list is current, including one that was passed to setList.
     */
    public void add(List< TextBean > list) {
        mList.addAll(list);
    }

    private static class ViewHolder{
        ImageView mPicIv;
        TextView mNameTv;
    }

}
