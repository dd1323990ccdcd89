/*
 * Shows a list of image URLs, loaded through GlideLoader, with a close icon on each image. Tapping
 * the close icon passes that image's position to the OnItemsClickListener. setUrls does not notify
 * the view, so callers refresh the adapter themselves.
 */
package com.velleria.czl.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velleria.czl.R;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.quarolin.baseutils.glide.GlideLoader;

import java.util.List;

public class PicAdapter extends BaseAdapter {

    Context context;
    List<String> urls;
    OnItemsClickListener onCallBackListener;

    public PicAdapter(Context context) {
        this.context = context;
    }

    /**
     * Must be set before any close icon is tapped, since the click handler calls it without a
     * check.
     */
    public void setOnCallBackListener(OnItemsClickListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the URL string at the position.
        return urls.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_pic, null);
            holder = new ViewHolder();
            holder.mPicIv = (ImageView) convertView.findViewById(R.id.m_pic_iv);
            holder.mCloseIv = (ImageView) convertView.findViewById(R.id.m_close_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Made visible on every bind, so a recycled view always shows its close icon.
        holder.mCloseIv.setVisibility(View.VISIBLE);

        GlideLoader.init(context).applyDefault().load(urls.get(i)).into(holder.mPicIv);

        // The final position is captured at bind time and reported to the listener as it is.
        holder.mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCallBackListener.onItemsClick(i);
            }
        });

        return convertView;
    }

    static class ViewHolder{
        ImageView mPicIv;
        ImageView mCloseIv;
    }

}
