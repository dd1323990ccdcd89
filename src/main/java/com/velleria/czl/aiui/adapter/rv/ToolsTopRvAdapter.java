/*
 * Shows the top category cards of ToolsTypeBean with a title, optional left and right images
 * loaded from URLs, and a highlighted background for the selected card. setSelect stores the
 * choice in the beans and refreshes only rows whose flag changed. onBindView restyles each row
 * from its bean alone, so rows look right after recycling.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.ToolsTypeBean;
import com.velleria.czl.utils.StringUtil;
import com.quarolin.baseutils.glide.GlideLoader;

import java.util.List;

/**
 * 顶部分类RecyclerView适配器
 */
public class ToolsTopRvAdapter extends AppAdapter<ToolsTypeBean> {
    /**
     * Passed to every holder's superclass, so the constructors must set it before the list creates
     * holders.
     */
    private int mResLayoutId = -1;
    public ToolsTopRvAdapter(Context context) {
        super(context);
        mResLayoutId = R.layout.item_tools_top;
    }

    public ToolsTopRvAdapter(Context context, int resLayoutId) {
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
     * Example: with row 0 selected, setSelect(1) clears row 0 and sets row 1, notifying both; rows
     * already in the right state are left alone.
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
        private final ImageView right_iv = findViewById(R.id.right_iv);
        private final LinearLayout item_ll = findViewById(R.id.item_ll);

        private CreateViewHolder() {
            super(mResLayoutId);
        }

        @Override
        public void onBindView(int position) {
            ToolsTypeBean bean = getItem(position);
            title_tv.setText(bean.getName());

            if(bean.selected){
                item_ll.setBackgroundResource(R.drawable.stoke_theme_r18);
            }else{
                item_ll.setBackgroundResource(R.drawable.rect_white_r18);
            }

            // The card named exactly "更多" gets the theme text colour, and every other card gets
            // the title colour.
            if("更多".equals(bean.getName())){
                title_tv.setTextColor(getColor(R.color.theme_color));
            }else{
                title_tv.setTextColor(getColor(R.color.title_color));
            }

            // An empty left URL hides the image; otherwise it is shown and loaded through
            // GlideLoader with its default options. Visibility is set in both branches because
            // holders are reused.
            if (StringUtil.isEmpty(bean.getPic_left())){
                hot_iv.setVisibility(View.GONE);
            }else{
                hot_iv.setVisibility(View.VISIBLE);
                GlideLoader.init(getContext()).applyDefault().load(bean.getPic_left()).into(hot_iv);
            }

            // The same rule for the right image is checked on its own, so a card can show either
            // image, both, or neither.
            if (StringUtil.isEmpty(bean.getPic_right())){
                right_iv.setVisibility(View.GONE);
            }else{
                right_iv.setVisibility(View.VISIBLE);
                GlideLoader.init(getContext()).applyDefault().load(bean.getPic_right()).into(right_iv);
            }
        }
    }
}
