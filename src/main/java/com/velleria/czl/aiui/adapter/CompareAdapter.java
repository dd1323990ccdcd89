/*
 * Lists compared words with their match rate as a percentage. An AdapterView holder caches the two
 * text views on each recycled row.
 */
package com.velleria.czl.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.CompareInfos;
import com.velleria.czl.utils.Utils;

import java.util.List;

public class CompareAdapter extends BaseAdapter {

    Context context;
    /**
     * Assigned without copying; a null list makes getCount return 0.
     */
    List<CompareInfos> items;

    public CompareAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<CompareInfos> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_compare, null);
            holder = new ViewHolder();
            holder.mTxtTv = convertView.findViewById(R.id.m_txt_tv);
            holder.mRateTv = convertView.findViewById(R.id.m_rate_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTxtTv.setText(items.get(position).word);
        // The float score is multiplied by 100, turned into a string and formatted with the 0.##
        // pattern before % is added. For example, a score of 0.5 passes the string 50.0 into
        // Utils.setFormat.
        holder.mRateTv.setText(Utils.setFormat("0.##", "" + items.get(position).score * 100.0F) + "%");
        return convertView;
    }


    private static class ViewHolder {
        TextView mTxtTv;
        TextView mRateTv;
    }
}
