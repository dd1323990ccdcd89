/*
 * Shows type entries in a ListView, each row with an icon from imgId, a title, and on the right
 * either a text value or an icon. Which one shows depends on whether the bean's text is empty.
 * Data comes in through setData, which does not refresh the view.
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
import com.velleria.czl.utils.StringUtil;

import java.util.List;

public class TypeAdapter extends BaseAdapter {


    Context context;
    /**
     * Stays null until setData is called, and getCount then reports zero rows.
     */
    private List<TextBean> mList;

    public TypeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<TextBean> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_type, null);
            holder = new ViewHolder();
            holder.mPicIv = (ImageView) convertView.findViewById(R.id.m_pic_iv);
            holder.mNameTv = (TextView) convertView.findViewById(R.id.m_name_tv);
            holder.mRightTv = (TextView) convertView.findViewById(R.id.right_tv);
            holder.mRightIv = (ImageView) convertView.findViewById(R.id.right_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TextBean bean = mList.get(position);
        holder.mPicIv.setImageResource(bean.imgId);
        holder.mNameTv.setText(bean.title);
        // An empty text shows right_iv and hides right_tv. Any other text is shown in right_tv and
        // the icon is hidden. Visibility is set in both branches because a recycled row may carry
        // the opposite state.
        if (StringUtil.isEmpty(bean.text)) {
            holder.mRightIv.setVisibility(View.VISIBLE);
            holder.mRightTv.setVisibility(View.GONE);
        } else {
            holder.mRightIv.setVisibility(View.GONE);
            holder.mRightTv.setVisibility(View.VISIBLE);
            holder.mRightTv.setText(bean.text);
        }

        return convertView;
    }

    private static class ViewHolder {
        ImageView mPicIv;
        ImageView mRightIv;
        TextView mRightTv;
        TextView mNameTv;
    }
}
