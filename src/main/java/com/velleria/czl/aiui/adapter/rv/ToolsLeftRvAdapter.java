/*
 * Shows the left-hand list of ToolsTypeBean categories and marks one as current. setSelect writes
 * the selected flag into the beans and notifies only rows whose flag changed. The holder reads
 * that flag to switch between bold, larger text with the line image shown and normal, smaller text
 * with it hidden.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.ToolsTypeBean;

import java.util.List;

/**
 * 左侧类型RecyclerView适配器
 */
public class ToolsLeftRvAdapter extends AppAdapter<ToolsTypeBean> {
    /**
     * Layout used by every holder; the constructors set it before any holder exists, since each
     * holder passes it to its superclass when built.
     */
    private int mResLayoutId = -1;
    public ToolsLeftRvAdapter(Context context) {
        super(context);
        mResLayoutId = R.layout.item_tools_left;
    }

    public ToolsLeftRvAdapter(Context context, int resLayoutId) {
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
     * Example: with row 0 selected, setSelect(2) clears row 0 and sets row 2, refreshing just
     * those two rows. An index outside the list, such as -1, clears every row.
     */
    public void setSelect(int index){
        for (int i = 0; i < getItemCount(); i++) {
            ToolsTypeBean typeBean = getData().get(i);
            if(typeBean.selected != (index == i)){
                typeBean.selected = (index == i);
                notifyItemChanged(i);
            }
        }
    }

    private final class CreateViewHolder extends BaseRVAdapter<BaseRVAdapter<?>.ViewHolder>.ViewHolder {
        private final TextView title_tv = findViewById(R.id.title_tv);
        private final ImageView line_iv = findViewById(R.id.line_iv);

        private CreateViewHolder() {
            super(mResLayoutId);
        }

        @Override
        public void onBindView(int position) {
            ToolsTypeBean bean = getItem(position);
            title_tv.setText(bean.getName());

            if(bean.selected){
                title_tv.setTypeface(null, Typeface.BOLD);
                title_tv.setTextSize(22f);
                line_iv.setVisibility(View.VISIBLE);
            }else{
                title_tv.setTextSize(15f);
                title_tv.setTypeface(null, Typeface.NORMAL);
                // INVISIBLE rather than GONE keeps the line's space, so rows keep the same height
                // whether selected or not.
                line_iv.setVisibility(View.INVISIBLE);
            }

        }
    }
}
