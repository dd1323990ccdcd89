/*
 * Shows the right-hand course groups, each as a title above a three-column grid of entries held by
 * a nested AiCursesRightInfoRVAdapter. Taps in any grid flip the tapped entry and pass it to the
 * single SelectedInterface listener; selecting by id through setSelect reports to the same
 * listener. toPositionInTypeId scrolls to the first group of a given type. setParentData flattens
 * the groups of several categories into one list.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.AiCursesBean;

import java.util.ArrayList;
import java.util.List;

public class AiCursesRightRVAdapter extends AppAdapter<AiCursesBean.ListDTOX> {
    private int mResLayoutId = -1;

    public AiCursesRightRVAdapter(Context context) {
        super(context);
        mResLayoutId = R.layout.item_ai_curses_right;
    }

    public AiCursesRightRVAdapter(Context context, int layoutId) {
        super(context);
        mResLayoutId = layoutId;
    }

    @Override
    public AppAdapter<AiCursesBean.ListDTOX>.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CreateViewHolder();
    }

    @Override
    public void setData(List<AiCursesBean.ListDTOX> data) {
        super.setData(data);
    }

    private final class CreateViewHolder extends ViewHolder {
        private final TextView title_tv;
        private final RecyclerView child_rv;

        private CreateViewHolder() {
            super(mResLayoutId);
            title_tv = findViewById(R.id.title_tv);
            child_rv = findViewById(R.id.child_rv);
        }

        @Override
        public void onBindView(int position) {
            AiCursesBean.ListDTOX item = getItem(position);
            title_tv.setText(item.getSencondName());

            // A fresh child adapter is built on every bind, so the grid always shows the entries
            // of the group now bound. The listener field is read when a tap happens, not at bind
            // time, so a listener set later still receives taps.
            AiCursesRightInfoRVAdapter adapter = new AiCursesRightInfoRVAdapter(getContext());
            adapter.setOnItemClickListener((recyclerView, itemView, itemPosition) -> {
                AiCursesBean.ListDTOX.ListDTO listDTO = adapter.setSelect(itemPosition);
                if (mSelectedInterface != null) {
                    mSelectedInterface.onSelected(listDTO);
                }
            });
            adapter.setData(item.getList());

            child_rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
            child_rv.setAdapter(adapter);

            // With no item animator, a toggled chip redraws in place without the default change
            // animation.
            child_rv.setItemAnimator(null);
        }
    }

    /**
     * Sets the flag of the first entry whose id equals id, rather than toggling it, and reports
     * that entry to the listener. Other entries keep their flags, and null groups are skipped. For
     * example, with groups ending at ids 10 and 20, id 15 skips the first group and is found in
     * the second.
     */
    public void setSelect(int id) {
        for (int j = 0; j < getItemCount(); j++) {
            AiCursesBean.ListDTOX listDTOX = getData().get(j);
            if (listDTOX == null) {
                continue;
            }

            List<AiCursesBean.ListDTOX.ListDTO> listDTOS = listDTOX.getList();
            // Only search groups whose last id lies at or above the requested id
            if (listDTOS.get(listDTOS.size() - 1).id >= id) {
                for (AiCursesBean.ListDTOX.ListDTO item : listDTOS) {
                    if (item.id == id) {
                        item.selected = true;
                        notifyItemChanged(j);

                        if (mSelectedInterface != null) {
                            mSelectedInterface.onSelected(item);
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Only logs and returns when there is no data or the adapter has no RecyclerView.
     */
    public void toPositionInTypeId(int typeId) {
        if(getData() == null || getRecyclerView() == null){
            Log.e("curses","curses is null");
            return;
        }
        for (int i = 0; i < getItemCount(); i++) {
            AiCursesBean.ListDTOX item = getData().get(i);
            // A group's type is taken from its first item, so the list must not be empty. Only the
            // first group that matches starts a scroll.
            if(item.getList().get(0).getTypeId() == typeId){
                getRecyclerView().smoothScrollToPosition(i);
                break;
            }
        }
    }

    /**
     * Appends every group of each category to the current list, creating an empty list first if
     * needed. Categories whose group list is null are skipped, and no refresh is issued here.
     */
    public void setParentData(List<AiCursesBean> data) {
        if (getData() == null) {
            setData(new ArrayList<>());
        }
        for (AiCursesBean bean : data) {
            if (bean.getList() != null) {
                getData().addAll(bean.getList());
            }
        }
    }

    /**
     * One listener is shared by direct setSelect calls and by taps in every child grid. While it
     * is null, changes are not reported.
     */
    private SelectedInterface mSelectedInterface;

    public void setSelectedInterface(SelectedInterface selectedInterface) {
        mSelectedInterface = selectedInterface;
    }

    public interface SelectedInterface {
        void onSelected(AiCursesBean.ListDTOX.ListDTO listDTO);
    }
}
