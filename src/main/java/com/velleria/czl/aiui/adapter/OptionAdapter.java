/*
 * BaseAdapter that builds each grid tile from two parallel arrays set by the caller, with a name
 * text and an icon image per tile.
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

/**
 * Grid of tool tiles: infos[i] is the name and imags[i] the icon of tile i, so both arrays must be
 * set and of the same length. The tile count follows infos.
 */
public class OptionAdapter extends BaseAdapter {

    Context context;
    /**
     * Also decides the item count and getItem's value; while it is null the grid is empty.
     */
    private String[] infos;
    /**
     * Holds drawable resource ids, read only in getView.
     */
    private int[] imags;

    public OptionAdapter(Context context) {
        this.context = context;
    }

    public void setInfos(String[] infos) {
        this.infos = infos;
    }

    public void setImags(int[] imags) {
        this.imags = imags;
    }

    @Override
    public int getCount() {
        return infos == null ? 0 : infos.length;
    }

    @Override
    public Object getItem(int i) {
        // The item is the tile's name, not its icon.
        return infos[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent drops the root's layout_ parameters from the tile
            // layout.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_option, null);
            holder = new ViewHolder();
            holder.mPicIv = (ImageView) convertView.findViewById(R.id.m_pic_iv);
            holder.mNameTv = (TextView) convertView.findViewById(R.id.m_name_tv);
            convertView.setTag(holder);
        } else {
            // A reused tile keeps its holder in the tag, so the views are looked up once per tile
            // view.
            holder = (ViewHolder) convertView.getTag();
        }
        // The icon and the name are both set on every call, so a recycled tile shows nothing of
        // its previous position.
        holder.mPicIv.setImageResource(imags[i]);
        holder.mNameTv.setText(infos[i]);
        return convertView;
    }

    private static class ViewHolder {
        ImageView mPicIv;
        TextView mNameTv;
    }
}
