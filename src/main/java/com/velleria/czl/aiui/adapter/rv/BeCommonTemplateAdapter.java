package com.velleria.czl.aiui.adapter.rv;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarolin.baseutils.glide.GlideLoader;
import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.network.bean.ListPptTemplateItemBean;

/**
 * PPT template grid: cover and name, with a selection mark on at most one item. No item is
 * selected until setSelectPosition is called.
 */
public class BeCommonTemplateAdapter extends BaseQuickAdapter<ListPptTemplateItemBean, BaseViewHolder> {

    /**
     * -1 means nothing is selected.
     */
    private int mSelectPosition = -1;

    public BeCommonTemplateAdapter() {
        super(R.layout.item_be_common_template);
    }

    public BeCommonTemplateAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ListPptTemplateItemBean item) {
        GlideLoader.init(BaseApplication.getInstance())
                .applyDefault(R.mipmap.bg_loading, R.mipmap.bg_load_err, "round")
                .load(item.getCover())
                .into((ImageView) holder.getView(R.id.common_iv));
        holder.setText(R.id.title_tv, item.getFileName());
        boolean selected = getItemPosition(item) == mSelectPosition;
        holder.getView(R.id.select_bg_iv).setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.getView(R.id.select_iv).setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    /**
     * Moves the mark, refreshing only the old and the new row.
     */
    public void setSelectPosition(int position) {
        int old = mSelectPosition;
        mSelectPosition = position;
        if (old != -1) {
            notifyItemChanged(old);
        }
        if (position != -1) {
            notifyItemChanged(position);
        }
    }

    /**
     * The selected template, or null when none is selected or the list has shrunk below it.
     */
    public ListPptTemplateItemBean getSelectPositionItem() {
        if (mSelectPosition < 0 || mSelectPosition >= getData().size()) {
            return null;
        }
        return getData().get(mSelectPosition);
    }

    /**
     * Index of the template with this id, or -1 when it is not in the list.
     */
    public int findById(String id) {
        if (id == null) {
            return -1;
        }
        for (int i = 0; i < getData().size(); i++) {
            ListPptTemplateItemBean bean = getData().get(i);
            if (bean != null && id.equals(bean.getId())) {
                return i;
            }
        }
        return -1;
    }
}
