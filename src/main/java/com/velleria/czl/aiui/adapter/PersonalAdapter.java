/*
 * Shows a titled row for each string in infos. Each row can expand a detail panel built from the
 * PersonalInfo at the same index in items. Type 1 hides every panel and attaches no toggle. Any
 * other type keeps the expanded indexes in map and allows at most one expanded row at a time. In
 * an expanded panel, the look button opens a screen chosen by the item's look value.
 */
package com.velleria.czl.aiui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.aiui.activity.mine.BillsActivity;
import com.velleria.czl.aiui.activity.mine.UserInfoActivity;
import com.velleria.czl.aiui.activity.personal.HistoryActivity;
import com.velleria.czl.network.bean.PersonalInfo;

import java.util.HashMap;
import java.util.List;

public class PersonalAdapter extends BaseAdapter {

    List<PersonalInfo> items;
    String[] infos;
    Context context;
    /**
     * Row index to expanded flag; a missing key means collapsed, and after any expand at most one
     * entry is true.
     */
    HashMap<Integer, Boolean> map = new HashMap<>();
    /**
     * Defaults to 0; only the value 1 changes behaviour, by turning off every detail panel.
     */
    int type;

    public PersonalAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<PersonalInfo> items) {
        this.items = items;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setInfos(String[] infos) {
        this.infos = infos;
    }

    @Override
    public int getCount() {
        // The row count comes only from infos; items is read only for expanded rows, so it needs
        // an entry at each index that can be expanded.
        return infos == null ? 0 : infos.length;
    }

    @Override
    public Object getItem(int i) {
        return infos[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_personal, null);
            holder = new ViewHolder();
            holder.mNameTv = (TextView) convertView.findViewById(R.id.m_name_tv);
            holder.mArrowIv = (ImageView) convertView.findViewById(R.id.m_arrow_iv);
            holder.mInfoLl = (LinearLayout) convertView.findViewById(R.id.m_info_ll);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            holder.mObjectiveTv = (TextView) convertView.findViewById(R.id.m_objective_tv);
            holder.mSceneTv = (TextView) convertView.findViewById(R.id.m_scene_tv);
            holder.mCollectNumTv = (TextView) convertView.findViewById(R.id.m_collect_num_tv);
            holder.mLookTv = (TextView) convertView.findViewById(R.id.m_look_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mNameTv.setText(infos[i]);

        if (type == 1){
            holder.layout.setVisibility(View.GONE);
        }else {
            // Looked up twice with a null check first, because unboxing a missing entry would
            // throw.
            if (map.get(i) != null && map.get(i)) {
                holder.layout.setVisibility(View.VISIBLE);
                holder.mArrowIv.setImageResource(R.mipmap.icon_arrow_down_gray);

                holder.mObjectiveTv.setText(items.get(i).objective);
                holder.mSceneTv.setText(items.get(i).scene);
                // The collect count is hidden for the peiyin and consume items and shown for every
                // other look value.
                if ( items.get(i).look.equals("peiyin") || items.get(i).look.equals("consume")) {
                    holder.mCollectNumTv.setVisibility(View.GONE);
                } else {
                    holder.mCollectNumTv.setVisibility(View.VISIBLE);
                    holder.mCollectNumTv.setText(items.get(i).collectNum);
                }

                holder.mLookTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        // Dispatches on look. Both userinfo values open the user info screen,
                        // peiyin opens the main screen with index 0, consume opens bills, and
                        // history opens history with the item's key; any other value does nothing.
                        if (items.get(i).look.equals("userinfo_phone") || items.get(i).look.equals("userinfo_third")) {
                            intent.setClass(context, UserInfoActivity.class);
                            context.startActivity(intent);
                        }else if (items.get(i).look.equals("peiyin")) {
                            intent.setClass(context, MainActivity.class);
                            intent.putExtra("index",0);
                            context.startActivity(intent);
                        }else if (items.get(i).look.equals("consume")) {
                            intent.setClass(context, BillsActivity.class);
                            context.startActivity(intent);
                        }else if (items.get(i).look.equals("history")) {
                            intent.setClass(context, HistoryActivity.class);
                            intent.putExtra("key",items.get(i).key);
                            context.startActivity(intent);
                        }

                    }
                });

            } else {
                holder.layout.setVisibility(View.GONE);
                holder.mArrowIv.setImageResource(R.mipmap.icon_arrow_right_gray);
            }

            holder.mInfoLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An open row collapses on a tap. Tapping another row clears the map first, so
                    // if row 2 is open and row 5 is tapped, the map becomes just {5: true}.
                    if (map.get(i) != null && map.get(i)) {
                        map.put(i, false);
                    } else {
                        map.clear();
                        map.put(i, true);
                    }
                    notifyDataSetChanged();
                }
            });
        }

        return convertView;
    }

    static class ViewHolder{
        TextView mNameTv;
        ImageView mArrowIv;
        LinearLayout mInfoLl;
        LinearLayout layout;

        TextView mObjectiveTv;
        TextView mSceneTv;
        TextView mCollectNumTv;
        TextView mLookTv;

    }

}
