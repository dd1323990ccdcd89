/*
 * Shows a searchable list of SortInfo entries, each with a title, tip text, a collect toggle and a
 * background that cycles through six images by position. Collected entries are stored as a JSON
 * array in SPUtils under COLLECT_DATA. Each row reads that array to pick its icon, and a tap on
 * the icon rewrites it and posts an RxBus refresh event. setItems must run before searchByTitle,
 * which filters the stored snapshot back into the shown list.
 */
package com.velleria.czl.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.SortInfo;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SortAdapter extends BaseAdapter {
    Context context;
    /**
     * Full snapshot taken by setItems. searchByTitle always filters from here, so a narrower
     * search can be widened again.
     */
    List<SortInfo> copyItems = new ArrayList<>();
    /**
     * The caller's own list, held by reference. searchByTitle clears and refills it, so the
     * caller's list changes as well.
     */
    List<SortInfo> items;

    public SortAdapter( Context context) {
        this.context = context;
    }

    public void setItems(List<SortInfo> items) {
        this.items = items;
        copyItems.clear();
        copyItems.addAll(items);
    }

    @Override
    public int getCount() {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_sort2, null);
            holder = new ViewHolder();
            holder.mCollectIv = (ImageView) convertView.findViewById(R.id.collect_iv);
            holder.mSortTv = (TextView) convertView.findViewById(R.id.m_sort_tv);
            holder.mTipTv = (TextView) convertView.findViewById(R.id.m_tip_tv);
            holder.mItemCl = (ConstraintLayout) convertView.findViewById(R.id.item_cl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SortInfo info = items.get(position);
        // Re-reads the saved list at tap time, so toggles made from other rows are kept. contains
        // and remove rely on SortInfo's equals. Adding an entry also reports its title through
        // UmengUtil; removing one does not.
        holder.mCollectIv.setOnClickListener(v -> {
            String inputText = (String) SPUtils.get("COLLECT_DATA", "[]");
            List<SortInfo> shischcangList = GsonUtils.jsonToList(inputText, SortInfo.class);
            if (shischcangList.contains(info)) {
                shischcangList.remove(info);
            } else {
                shischcangList.add(info);
                UmengUtil.exportEvent("收藏", info.title);
            }
            notifyDataSetChanged();
            SPUtils.put("COLLECT_DATA", GsonUtils.beanToJson(shischcangList));
            // Subscribers to the refresh tag receive COLLECT_DATA so they can reload the
            // collection.
            RxBus.get().post("refresh", new RefreshEvent("COLLECT_DATA"));
        });

        // Parses the whole saved JSON once for each bound row, to choose the filled or the empty
        // collect icon.
        String inputText = (String) SPUtils.get("COLLECT_DATA", "[]");
        List<SortInfo> list = GsonUtils.jsonToList(inputText, SortInfo.class);
        if (list.contains(info)) {
            holder.mCollectIv.setImageResource(R.mipmap.ic_collect_checked);
        } else {
            holder.mCollectIv.setImageResource(R.mipmap.ic_collect_unchecked);

        }

        holder.mSortTv.setText(info.title);
        holder.mTipTv.setText(info.content);
        // Position 7 gives 7 % 6 = 1 and so the second background. The pattern repeats every six
        // rows and follows the shown position, not the item.
        switch (position % 6) {
            case 0:
                holder.mItemCl.setBackgroundResource(R.mipmap.bg_creater_item_1);
                break;

            case 1:
                holder.mItemCl.setBackgroundResource(R.mipmap.bg_creater_item_2);
                break;
            case 2:
                holder.mItemCl.setBackgroundResource(R.mipmap.bg_creater_item_3);
                break;
            case 3:
                holder.mItemCl.setBackgroundResource(R.mipmap.bg_creater_item_4);
                break;
            case 4:
                holder.mItemCl.setBackgroundResource(R.mipmap.bg_creater_item_5);
                break;
            case 5:
                holder.mItemCl.setBackgroundResource(R.mipmap.bg_creater_item_6);
                break;

        }


        return convertView;
    }

    static class ViewHolder {
        ImageView mCollectIv;
        TextView mSortTv;
        TextView mTipTv;
        ConstraintLayout mItemCl;
    }

    public void searchByTitle(String key) {
        if (!StringUtil.isEmpty(key)) {
            // Backslashes are removed before quoting. An empty key quotes to a pattern that finds
            // a match in every title, which restores the full list.
            key = key.replaceAll("\\\\", "");
        }
        items.clear();
        // 按字面文本匹配，忽略大小写
        Pattern pattern = Pattern.compile("(?i)" + Pattern.quote(String.valueOf(key)));
        for (int i = 0; i < copyItems.size(); i++) {
            if (pattern.matcher(copyItems.get(i).title).find()) {
                items.add(copyItems.get(i));
            }
        }
        notifyDataSetChanged();
    }
}
