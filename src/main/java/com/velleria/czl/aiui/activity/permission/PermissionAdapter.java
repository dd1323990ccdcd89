/*
 * Feeds the permission ListView from two parallel lists, tips and names, set after construction.
 * Each row shows a permission name with a usage-note suffix above its tip.
 */
package com.velleria.czl.aiui.activity.permission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velleria.czl.R;

import java.util.List;

public class PermissionAdapter extends BaseAdapter {

    Context context;
    List<String> tips;
    List<String> names;

    public PermissionAdapter(Context context) {
        this.context = context;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    @Override
    public int getCount() {
        // The row count follows tips alone, so names must have at least as many entries as tips or
        // getView fails on names.get.
        return tips == null ? 0 : tips.size();
    }

    @Override
    public Object getItem(int position) {
        return tips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows reuse the ViewHolder stored in the view's tag instead of looking up the
        // text views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_permission, null);
            holder = new ViewHolder();

            holder.mPermissionTv = (TextView) convertView.findViewById(R.id.m_permission_tv);
            holder.mTipTv = (TextView) convertView.findViewById(R.id.m_tip_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mPermissionTv.setText(names.get(position) + "使用说明:");
        holder.mTipTv.setText(tips.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView mPermissionTv;
        TextView mTipTv;
    }


}
