/*
 * Shows the top sort chips of ToolsTypeBean, each with a title, an icon, and an outlined
 * background when selected. setSelect writes the selected flag into the beans and refreshes only
 * rows that changed. The holder reads that flag, along with the name and id, to pick the styling.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.ToolsTypeBean;
import com.velleria.czl.utils.Utils;

import java.util.List;

/**
 * 顶部排序RecyclerView适配器
 */
public class ToolsSortRvAdapter extends AppAdapter<ToolsTypeBean> {
    /**
     * Passed to each holder's superclass on construction, so the constructors set it before the
     * list creates any holder.
     */
    private int mResLayoutId = -1;
    public ToolsSortRvAdapter(Context context) {
        super(context);
        mResLayoutId = R.layout.item_tools_sort;
    }

    public ToolsSortRvAdapter(Context context, int resLayoutId) {
        super(context);
        mResLayoutId = resLayoutId;
    }

    @NonNull
    @Override
    public BaseRVAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CreateViewHolder();
    }

    @Override
    public void setData(@Nullable List<ToolsTypeBean> data) {
        super.setData(data);
    }

    /**
     * Example: rows 0 to 3 with row 1 selected, setSelect(3) refreshes rows 1 and 3 only. An index
     * outside the list clears every row.
     */
    public void setSelect(int index){
        for (int i = 0; i < getItemCount(); i++) {
            ToolsTypeBean bean = getData().get(i);
            if(bean.selected != (index == i)){
                bean.selected = (index == i);
                notifyItemChanged(i);
            }
        }
    }

    private final class CreateViewHolder extends BaseRVAdapter<BaseRVAdapter<?>.ViewHolder>.ViewHolder {
        private final TextView title_tv = findViewById(R.id.title_tv);
        private final ImageView hot_iv = findViewById(R.id.hot_iv);
        private final LinearLayout item_ll = findViewById(R.id.item_ll);

        private CreateViewHolder() {
            super(mResLayoutId);
        }

        @Override
        public void onBindView(int position) {
            ToolsTypeBean bean = getItem(position);
            title_tv.setText(bean.getName());

            // Both branches set the background, so a reused holder drops the previous row's
            // outline.
            if(bean.selected){
                item_ll.setBackgroundResource(R.drawable.stoke_theme_cf5f5f5_r12);
            }else{
                item_ll.setBackgroundResource(R.drawable.rect_f5f5f5_r12);
            }

            // The entry named exactly "更多" uses the theme colour; putting the constant first keeps
            // a null name from throwing.
            if("更多".equals(bean.getName())){
                title_tv.setTextColor(getColor(R.color.theme_color));
            }else{
                title_tv.setTextColor(getColor(R.color.title_color));
            }

            // Icons come from the map in Utils keyed by getIdStr. An id with no entry falls back
            // to ic_tools_sort_ty, so an image is always set and a recycled holder never shows the
            // last row's icon.
            Integer resId = Utils.getToolsMap().get(bean.getIdStr());
            if(resId == null){
                resId = R.mipmap.ic_tools_sort_ty;
            }
            hot_iv.setImageResource(resId);
        }
    }
}
