/*
 * Shows office template covers as rounded images with loading and error placeholders. Each
 * OfficeDTO supplies either a direct cover URL or a folder name from which a cover URL is built.
 * The layout must hold the m_pic_iv view that the holder looks up.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.view.View;
import android.widget.ImageView;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.network.bean.OfficeDTO;
import com.velleria.czl.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarolin.baseutils.glide.GlideLoader;

public class MaterialTemplateRVAdapter extends BaseQuickAdapter<OfficeDTO,MaterialTemplateRVAdapter.ViewHolder> {

    public MaterialTemplateRVAdapter(int layoutId) {
        super(layoutId);
    }

    public MaterialTemplateRVAdapter(){
        super(R.layout.item_material_template);
    }

    @Override
    protected void convert(MaterialTemplateRVAdapter.ViewHolder helper, OfficeDTO item) {
        // StringUtil.isEmpty decides the branch. In the fallback the folder name is joined
        // directly to "cover.png" with no separator added, so "abc/" gives a path ending in
        // abc/cover.png while "abc" gives abccover.png.
        if (!StringUtil.isEmpty(item.getCoverurl())) {
            GlideLoader.init(BaseApplication.getInstance())
                    .applyDefault(R.mipmap.bg_loading, R.mipmap.bg_load_err, "round")
                    .load(item.getCoverurl())
                    .into(helper.mPicIv);
        } else {
            // No cover URL: fall back to the cover image in the template's folder
            GlideLoader.init(BaseApplication.getInstance())
                    .applyDefault(R.mipmap.bg_loading, R.mipmap.bg_load_err, "round")
                    .load("https://templates.example/" + item.getFoldname() + "cover.png")
                    .into(helper.mPicIv);
        }

    }

    public class ViewHolder extends BaseViewHolder {
        final ImageView mPicIv;
        public ViewHolder(View view) {
            super(view);
            this.mPicIv= findView(R.id.m_pic_iv);
        }
    }

}
