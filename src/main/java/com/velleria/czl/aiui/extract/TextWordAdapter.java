/*
 * A list adapter that shows Mp3Info files with a name, a size label and a choice icon. The icon is
 * blue only for the row whose position equals the public index, where -1 means no row. The caller
 * sets items and index and then refreshes the list. Rows are recycled through a ViewHolder stored
 * in each view's tag.
 */
package com.velleria.czl.aiui.extract;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.Mp3Info;

import java.util.List;

public class TextWordAdapter extends BaseAdapter {

    Context context;
    /**
     * Selected row position; -1 leaves every row showing the unchosen icon.
     */
    public int index = -1;
    List<Mp3Info> items;

    public TextWordAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<Mp3Info> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // Reports zero rows until setItems gives it a list, so an empty adapter draws nothing.
        return items == null ? 0 : items.size();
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
        ViewHolder holder = null;
        // A new row is inflated only when there is no view to recycle; a recycled view already
        // holds its ViewHolder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_txt_word, null);
            holder = new ViewHolder();
            holder.mChoiceIv = (ImageView) convertView.findViewById(R.id.m_choice_iv);
            holder.mNameTv = (TextView) convertView.findViewById(R.id.m_name_tv);
            holder.mSizeTv = (TextView) convertView.findViewById(R.id.m_size_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the icon, so a recycled row never keeps the previous row's choice
        // mark.
        if (index == position) {
            holder.mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
        } else {
            holder.mChoiceIv.setImageResource(R.mipmap.icon_unchoose);
        }
        holder.mNameTv.setText(items.get(position).getFileName());
        holder.mSizeTv.setText(items.get(position).getFileSize());
        return convertView;
    }

    static class ViewHolder {
        ImageView mChoiceIv;
        TextView mNameTv;
        TextView mSizeTv;
    }
}
