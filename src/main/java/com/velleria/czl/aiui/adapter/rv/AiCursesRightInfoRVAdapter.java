/*
 * Shows the entries inside one course group as text chips, and each ListDTO's selected flag drives
 * the chip's selected state. setSelect flips one entry and returns it so the caller can report the
 * change. setParentData flattens the entries of several groups into this adapter's single list.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.AiCursesBean;

import java.util.ArrayList;
import java.util.List;

public class AiCursesRightInfoRVAdapter extends AppAdapter<AiCursesBean.ListDTOX.ListDTO> {
    private int mResLayoutId = -1;

    public AiCursesRightInfoRVAdapter(Context context) {
        super(context);
        mResLayoutId = R.layout.item_ai_curses_right_info;
    }

    public AiCursesRightInfoRVAdapter(Context context, int layoutId) {
        super(context);
        mResLayoutId = layoutId;
    }

    @Override
    public AppAdapter<AiCursesBean.ListDTOX.ListDTO>.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CreateViewHolder();
    }

    @Override
    public void setData(List<AiCursesBean.ListDTOX.ListDTO> data) {
        super.setData(data);
    }

    private final class CreateViewHolder extends ViewHolder {
        private final TextView title_tv;

        private CreateViewHolder() {
            super(mResLayoutId);
            title_tv = findViewById(R.id.title_tv);
        }

        @Override
        public void onBindView(int position) {
            AiCursesBean.ListDTOX.ListDTO item = getItem(position);
            title_tv.setText(item.getContent());

            title_tv.setSelected(item.selected);
        }
    }

    // Toggles the selection of the item and returns it
    public AiCursesBean.ListDTOX.ListDTO setSelect(int i) {
        AiCursesBean.ListDTOX.ListDTO item = getData().get(i);
        item.selected = !item.selected;
        notifyItemChanged(i);
        return item;
    }

    /**
     * Creates an empty list first when none is set, so that addAll has a target, and skips groups
     * whose list is null. Entries are appended to the current list, and no refresh call is made
     * here.
     */
    public void setParentData(List<AiCursesBean.ListDTOX> data){
        if(getData() == null){
            setData(new ArrayList<>());
        }
        for(AiCursesBean.ListDTOX listDTOX : data){
            if(listDTOX.getList() != null){
                getData().addAll(listDTOX.getList());
            }
        }
    }
}
