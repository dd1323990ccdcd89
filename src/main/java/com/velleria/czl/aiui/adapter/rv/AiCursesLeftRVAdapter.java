/*
 * Shows the left-hand list of course categories, each with a title and a count badge, and tracks
 * which category is current. Each AiCursesBean's selected flag colours and bolds its title.
 * setSelect picks a category by position and setSelectTypeId picks one by type id.
 * setMarkWithTypeId raises or lowers a category's amount when an entry of that type is toggled,
 * and the badge shows that amount.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.AiCursesBean;
import com.quarolin.baseutils.widget.GradientView;

import java.util.List;

public class AiCursesLeftRVAdapter extends AppAdapter<AiCursesBean> {
    private int mResLayoutId = -1;

    public AiCursesLeftRVAdapter(Context context) {
        super(context);
        mResLayoutId = R.layout.item_ai_curses_left;
    }

    /**
     * Lets a caller use another layout, which must still contain the title_tv and num_tv views.
     */
    public AiCursesLeftRVAdapter(Context context, int layoutId) {
        super(context);
        mResLayoutId = layoutId;
    }

    @Override
    public AppAdapter<AiCursesBean>.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CreateViewHolder();
    }

    @Override
    public void setData(List<AiCursesBean> data) {
        super.setData(data);
    }

    private final class CreateViewHolder extends ViewHolder {
        private final TextView title_tv;
        private final GradientView num_tv;

        private CreateViewHolder() {
            super(mResLayoutId);
            title_tv = findViewById(R.id.title_tv);
            num_tv = findViewById(R.id.num_tv);
        }

        @Override
        public void onBindView(int position) {
            AiCursesBean item = getItem(position);
            title_tv.setText(item.getTypeName());

            if (item.selected) {
                title_tv.setTextColor(getColor(R.color.theme_color));
                title_tv.setTypeface(null, Typeface.BOLD);
            } else {
                title_tv.setTextColor(getColor(R.color.title_color));
                title_tv.setTypeface(null, Typeface.NORMAL);
            }

            // The badge hides at zero or below, so a count that drops to 0 removes it; for
            // example, an amount of 3 shows "3".
            if(item.getAmount() > 0){
                num_tv.setVisibility(View.VISIBLE);
                num_tv.setText(item.getAmount() + "");
            }else {
                num_tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refreshes only the rows whose flag changes. An index outside the list selects nothing and
     * just clears the rest.
     */
    public void setSelect(int i) {
        for (int j = 0; j < getItemCount(); j++) {
            AiCursesBean item = getData().get(j);
            if (item.selected != (i == j)) {
                item.selected = (i == j);
                notifyItemChanged(j);
            }
        }
    }

    /**
     * Clears and marks in one pass, so every row whose type id equals i ends up selected, not just
     * the first.
     */
    public void setSelectTypeId(int i){
        for (int j = 0; j < getItemCount(); j++) {
            AiCursesBean item = getData().get(j);
            if (item.selected == true) {
                item.selected = false;
                notifyItemChanged(j);
            }

            if(item.getTypeId() == i){
                item.selected = true;
                notifyItemChanged(j);
            }
        }
    }

    /**
     * Reads the entry's flag after it has been toggled: a selected entry adds one to the matching
     * category's amount, and an unselected one takes one away. Null is ignored.
     */
    public void setMarkWithTypeId(AiCursesBean.ListDTOX.ListDTO listDTO){
        if(listDTO == null){
            return;
        }

        if(listDTO.selected == true){
            addWithTypeId(listDTO.getTypeId());
        }else{
            removeWithTypeId(listDTO.getTypeId());
        }
    }

    /**
     * Stops at the first category with that type id. If no category matches, nothing changes.
     */
    private void addWithTypeId(int i){
        for(int j = 0; j < getCount(); j++){
            if(getData().get(j).getTypeId() == i){
                getData().get(j).setAmount( getData().get(j).getAmount() + 1);
                notifyItemChanged(j);
                return;
            }
        }
    }

    private void removeWithTypeId(int i){
        for(int j = 0; j < getCount(); j++){
            if(getData().get(j).getTypeId() == i){
                getData().get(j).setAmount( getData().get(j).getAmount() - 1);
                notifyItemChanged(j);
                return;
            }
        }
    }

}
