/*
 * Lists tool entries, each with a title, text and an icon resolved by resource name, and filters
 * them by title. setData keeps a second copy of the full list, so searchByTitle can rebuild the
 * visible data from it each time without losing entries hidden by an earlier search.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.TextBean;
import com.velleria.czl.network.bean.ToolsBean;
import com.velleria.czl.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrivateSortRvAdapter extends AppAdapter<ToolsBean> {
    /**
     * 布局资源 id
     */
    private int mResLayoutId = -1;
    /**
     * The full list for searching. setData replaces its contents.
     */
    List<ToolsBean> copyItems = new ArrayList<>();

    public PrivateSortRvAdapter(Context context) {
        super(context);
        // Without a layout argument the default row layout is used; the other constructor accepts
        // any layout that contains title_tv, text_tv and head_iv.
        mResLayoutId=R.layout.item_private_sort;
    }

    public PrivateSortRvAdapter(Context context, int res) {
        super(context);
        mResLayoutId = res;
    }


    /**
     * Every row uses the same holder type whatever the viewType.
     */
    @Override
    public BaseRVAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreateViewHolder();
    }


    @Override
    public void setData(List<ToolsBean> data) {
        super.setData(data);
        // The copy is refreshed after the base call, so searches start from the latest full list.
        copyItems.clear();
        copyItems.addAll(data);
    }

    private final class CreateViewHolder extends BaseRVAdapter.ViewHolder {
        private final TextView title_tv;
        private final TextView text_tv;
        private final ImageView head_iv;

        private CreateViewHolder() {
            // The layout id is read when the holder is built, from whichever constructor set it.
            super(mResLayoutId);
            title_tv = (TextView) findViewById(R.id.title_tv);
            text_tv = (TextView) findViewById(R.id.text_tv);
            head_iv = (ImageView) findViewById(R.id.head_iv);

        }

        @Override
        public void onBindView(int position) {
            TextBean rowData = getItem(position);
            title_tv.setText(rowData.title);
            text_tv.setText(rowData.text);

            // 按资源名查找 mipmap 图标
            int imgId = getResources().getIdentifier(rowData.imgIdKey, "mipmap", getContext().getPackageName());
            // getIdentifier returns 0 when no mipmap has that name.
            head_iv.setImageResource(imgId);
        }

    }

    /**
     * case-insensitive search by title
     *
     * @param title target
     */
    public void searchByTitle(String title) {
        // Backslashes are removed and the rest is quoted, so the text matches literally and
        // case-insensitively: "ppt" finds "PPT Maker". An empty title quotes to an empty pattern
        // that matches every title, which restores the full list.
        String regex = title;
        if (!StringUtil.isEmpty(title)) regex = title.replaceAll("\\\\", "");
        // The visible list is emptied in place and refilled from copyItems in their original
        // order.
        getData().clear();
        String pattern = "(?i)" + Pattern.quote(String.valueOf(regex));

        Pattern p = Pattern.compile(pattern);
        for (int i = 0; i < copyItems.size(); i++) {
            Matcher matcher = p.matcher(copyItems.get(i).title);
            if (matcher.find())
                getData().add(copyItems.get(i));
        }
        notifyDataSetChanged();
    }
}
