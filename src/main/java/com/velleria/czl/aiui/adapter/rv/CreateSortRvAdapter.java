/*
 * Shows category items, each with an icon and a collected marker, and filters them by title.
 * setData keeps a full copy in copyItems, so searchByTitle can rebuild the shown list from that
 * copy after earlier filters. Each bind reads the collected list stored as JSON under COLLECT_DATA
 * and marks the row if that list contains the item.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.SortInfo;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class CreateSortRvAdapter extends AppAdapter<SortInfo> {
    public CreateSortRvAdapter(Context context) {
        super(context);
    }

    /**
     * The unfiltered source for searchByTitle; it is filled only through setData.
     */
    List<SortInfo> copyItems=new ArrayList<>();

    @Override
    public BaseRVAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreateSortHolder(R.layout.adapter_sort3);
    }
    @Override
    public void setData(List<SortInfo> list) {
        super.setData(list);
        copyItems.clear();
        if (list!=null){
            copyItems.addAll(list);
        }
    }
    public void searchByTitle(String keyword){
        if (!StringUtil.isEmpty(keyword)) {
            // Backslashes are stripped from the keyword before it is quoted, and Pattern.quote
            // then makes every other character match literally.
            keyword = keyword.replaceAll("\\\\", "");
        }
        // The shown list is cleared in place and refilled from copyItems, so each search starts
        // from the full data. An empty keyword matches every title.
        getData().clear();
        String regex = keyword;
        // 关键字按字面匹配，忽略大小写
        Pattern pattern =  java.util.regex.Pattern.compile("(?i)"+Pattern.quote(String.valueOf(regex)));
        for(int i = 0;i<copyItems.size();i++){
            if (pattern.matcher(copyItems.get(i).title).find()){
                getData().add(copyItems.get(i));
            }
        }
        notifyDataSetChanged();
    }


    private class CreateSortHolder extends BaseRVAdapter.ViewHolder {
        ImageView mCollectIv;
        ImageView mPhotoIv;
        LinearLayout mItemLl;


        public CreateSortHolder(int resId) {
            super(resId);
            mCollectIv = findViewById(R.id.collect_iv);
            mPhotoIv = findViewById(R.id.m_photo_iv);
            mItemLl = findViewById(R.id.m_item_ll);
        }


        @Override
        public void onBindView(int position) {
            SortInfo info = getItem(position);
            // The stored JSON is parsed again on every bind, and contains relies on SortInfo's
            // equals.
            List<SortInfo> listJSON = GsonUtils.jsonToList((String) SPUtils.get("COLLECT_DATA", "[]"), SortInfo.class);
            if (listJSON.contains(info)) {
                mCollectIv.setImageResource(R.mipmap.icon_create_new_collected);
            } else {
                mCollectIv.setImageResource(R.mipmap.icon_create_new_uncollected);
            }
            // The icon is looked up by title, and a title with no entry falls back to the default
            // icon.
            Integer resId = Utils.getSortMap().get(info.title);
            if (resId == null) {
                resId = R.mipmap.icon_create_rm_aihh;
            }
            mPhotoIv.setImageResource(resId);
        }
    }

}
