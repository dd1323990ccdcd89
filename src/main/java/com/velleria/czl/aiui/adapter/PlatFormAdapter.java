/*
 * Builds ListView rows for AI platforms. Each row shows an icon loaded with Glide, a name, a hot
 * count and three tags joined into one line. Each row is drawn as selected or not from a
 * position-keyed map that the caller supplies. Data arrives through setList and selection through
 * setMap. Neither setter notifies the view, so the caller refreshes the list after either one.
 */
package com.velleria.czl.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.AiPlatformBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlatFormAdapter extends BaseAdapter {

    Context context;
    String text;
    public int index = 0;
    List<AiPlatformBean> list = new ArrayList<AiPlatformBean>();
    /**
     * Maps row position to selected. A position absent from the map counts as unselected. The map
     * is replaced only through setMap and is only read here.
     */
    HashMap<Integer,Boolean> map = new HashMap<>();


    public PlatFormAdapter(Context context) {
        this.context = context;
    }


    public void setMap(HashMap<Integer,Boolean> map) {
        this.map = map;
    }

    public void setList(List<AiPlatformBean> list) {
        this.list = list;
    }


    @Override
    public int getCount() {
        // A null list, for example after setList(null), reports zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are inflated and looked up once per new row and cached in its tag, so a
        // recycled row skips the findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_plat_form, null);
            holder = new ViewHolder();
            holder.mNameTv = (TextView) convertView.findViewById(R.id.m_name_tv);
            holder.mTextTv = (TextView) convertView.findViewById(R.id.m_text_tv);
            holder.mPicIv = (ImageView) convertView.findViewById(R.id.m_pic_iv);
            holder.mSelectPic = (ImageView) convertView.findViewById(R.id.m_select_pic);
            holder.mRootLl = (LinearLayout) convertView.findViewById(R.id.m_root_ll);
            holder.hotTv = (TextView) convertView.findViewById(R.id.hotTv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AiPlatformBean bean = list.get(position);
                // The null check is needed because unboxing a missing entry would throw. Both
                // branches set the background and the check icon, because a recycled row may still
                // show the other state.
                if( map.get(position)!=null && map.get(position)){//选中的条目显示选中状态
                    holder.mRootLl.setBackgroundResource(R.drawable.rect_ecf0ff_r2652ff_8);
                    holder.mSelectPic.setImageResource(R.mipmap.icon_plat_selected);
                }else{
                    holder.mRootLl.setBackgroundResource(R.drawable.rect_ecf0ff_8);
                    holder.mSelectPic.setImageResource(R.mipmap.icon_plat_unselected);
                }

        holder.hotTv.setText(bean.getHotNum());
        holder.mNameTv.setText(bean.getPlateName());
        Glide.with(context).load(bean.getIconUrl()).into(holder.mPicIv);
        // Each bean needs at least three tags, since indexes 0 to 2 are read directly. For tags A,
        // B, C, D the line reads "A、B、C" and D is not shown.
        text = bean.getTags().get(0) + "、" + bean.getTags().get(1) + "、" + bean.getTags().get(2);
        holder.mTextTv.setText(text);

        return convertView;
    }

    static class ViewHolder {
        TextView mNameTv;
        TextView mTextTv;
        TextView hotTv;
        ImageView mPicIv;
        ImageView mSelectPic;
        LinearLayout mRootLl;
    }
}
