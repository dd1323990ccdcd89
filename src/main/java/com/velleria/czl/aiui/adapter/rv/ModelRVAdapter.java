/*
 * Shows a row per ModelInfo with an icon loaded with the "circle" option, a name, and a
 * highlighted style for selected models. Selection is read from each item's own select flag at
 * bind time, so callers change it on the items and then notify the adapter. The index field is
 * only stored and returned for callers.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.network.bean.ModelInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarolin.baseutils.glide.GlideLoader;

public class ModelRVAdapter extends BaseQuickAdapter<ModelInfo, ModelRVAdapter.Holder>{

    private int index = 0;

    public ModelRVAdapter() {
        super(R.layout.adapter_model);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    @Override
    protected void convert(Holder helper, ModelInfo item) {
        // Selected rows get the stroked background and theme text color, and the rest get the
        // plain background and title color. Setting both values in each branch keeps recycled rows
        // from carrying the previous style.
        if (item.isSelect()) {
            helper.mModelLl.setBackgroundResource(R.drawable.stoke_theme_f2f6ff_r10);
            helper.mModelTv.setTextColor(getContext().getResources().getColor(R.color.theme_color));
        } else {
            helper.mModelLl.setBackgroundResource(R.drawable.rect_f7f8f9_10);
            helper.mModelTv.setTextColor(getContext().getResources().getColor(R.color.title_color));
        }
        GlideLoader.init(BaseApplication.getInstance()).applyDefault("circle").load(item.icon).into(helper.mModelIv);
        helper.mModelTv.setText(item.name);
    }


    static class Holder extends BaseViewHolder {
        private final LinearLayout mModelLl;
        private final ImageView mModelIv;
        private final TextView mModelTv;

        public Holder(View view) {
            super(view);
            // The views are looked up once here and reused on every bind.
            mModelLl = view.findViewById(R.id.m_model_ll);
            mModelIv = view.findViewById(R.id.m_model_iv);
            mModelTv = view.findViewById(R.id.m_model_tv);
        }
    }
}
