/*
 * Shows tool entries by name and subtitle and filters them by a search key. setData also keeps a
 * second list, copyItems, so searchByTitle can clear the shown data and rebuild it from that list
 * without losing entries.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.ToolsBean;
import com.velleria.czl.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 全部工具RecyclerView适配器
 */
public class ToolsRvAdapter extends AppAdapter<ToolsBean> {
    private int mResLayoutId = -1;
    /**
     * Each non-null list passed to setData is added to what this list already holds; searchByTitle
     * reads only from here.
     */
    List<ToolsBean> copyItems = new ArrayList<>();
    public ToolsRvAdapter(Context context) {
        super(context);
        mResLayoutId = R.layout.item_tools;
    }

    public ToolsRvAdapter(Context context, int resLayoutId) {
        super(context);
        mResLayoutId = resLayoutId;
    }

    @NonNull
    @Override
    public BaseRVAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CreateViewHolder();
    }

    @Override
    public void setData(@Nullable List<ToolsBean> data) {
        super.setData(data);
        if (data != null) {
            copyItems.addAll(data);
        }
    }

    /**
     * The key is quoted, so characters such as '.' or '*' match literally, and backslashes are
     * removed first. Entries with an empty name or with type -1 are never shown. Example: key
     * "pdf" keeps "PDF to Word" with type 3 but drops it with type -1; an empty key matches every
     * other named entry.
     */
    public void searchByTitle(String key){
        if (!StringUtil.isEmpty(key)) {
            key = key.replaceAll("\\\\", "");
        }
        getData().clear();
        // 关键字按字面匹配，忽略大小写
        Pattern pattern = Pattern.compile("(?i)" + Pattern.quote(String.valueOf(key)));
        for (int i = 0; i < copyItems.size(); i++) {
            if (!StringUtil.isEmpty(copyItems.get(i).getName())) {
                ToolsBean bean = copyItems.get(i);
                Matcher matcher = pattern.matcher(bean.getName());
                if (matcher.find()&&bean.type!=-1) {
                    getData().add(bean);
                }
            }
        }
        notifyDataSetChanged();
    }

    private final class CreateViewHolder extends BaseRVAdapter<BaseRVAdapter<?>.ViewHolder>.ViewHolder {
        private final TextView title_tv = findViewById(R.id.title_tv);
        private final TextView text_tv = findViewById(R.id.text_tv);

        private CreateViewHolder() {
            super(mResLayoutId);
        }

        @Override
        public void onBindView(int position) {
            ToolsBean bean = getItem(position);
            title_tv.setText(bean.getName());
            text_tv.setText(bean.getSubName());
        }
    }
}
