/*
 * Lists fonts as preview images whose URLs are prefixUrl plus each font's preview path, outlining
 * the selected entry in blue and the rest in gray. The getSelect accessors read the entry at
 * selectPosition from the data list, so they need a selection inside the list's range before use.
 */
package com.velleria.czl.aiui.adapter.tweet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.FontBean;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.socks.library.KLog;
import com.quarolin.baseutils.glide.GlideLoader;

public class FontBeanRVAdapter extends BaseQuickAdapter<FontBean, FontBeanRVAdapter.Holder> {
    /**
     * The same prefix is used for preview images and for the download URL; setPrefixUrl does not
     * rebind rows, so rows already bound keep their old preview URL.
     */
    private String prefixUrl;//下载前缀

    public FontBeanRVAdapter() {
        super(R.layout.item_font_list);
    }

    public FontBeanRVAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(Holder holder, FontBean item) {
        KLog.d(getPrefixUrl() + item.getPreviewUrl());
        GlideLoader.init(getContext()).applyDefault(R.mipmap.icon_font1)
                .load(getPrefixUrl() + item.getPreviewUrl())
                .into(holder.iv);
        holder.rl.setBackgroundResource(selectPosition==getItemPosition(item)?R.drawable.rect_white_5_stroke_blue:R.drawable.rect_white_5_stroke_gray);
    }

    static class Holder extends BaseViewHolder {
        private final ImageView iv = findView(R.id.iv);
        private final RelativeLayout rl = findView(R.id.rl);
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public String getPrefixUrl() {
        return prefixUrl;
    }

    public void setPrefixUrl(String prefixUrl) {
        this.prefixUrl = prefixUrl;
    }


    /**
     * -1 means no selection, so no row is outlined until setSelectPosition is called.
     */
    public int selectPosition = -1;
    public void setSelectPosition(int position) {
        int lastSelect = selectPosition;
        selectPosition = position;
        // The old and new rows are both rebound so exactly one outline remains.
        notifyItemChanged(lastSelect);
        notifyItemChanged(selectPosition);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public String getSelectDownloadUrl() {
        return getPrefixUrl() + getData().get(selectPosition).getFontUrl();
    }

    public String getSelectFontName() {
        // An entry with an empty font URL yields an empty name here and in getSelectName, while
        // getSelectFontCode still returns its code.
        if (StringUtil.isEmpty(getData().get(selectPosition).getFontUrl())) {
            return "";
        } else {
            return getData().get(selectPosition).getFontName();
        }
    }

    public String getSelectName() {
        if (StringUtil.isEmpty(getData().get(selectPosition).getFontUrl())) {
            return "";
        } else {
            return getData().get(selectPosition).getName();
        }
    }

    public String getSelectFontCode() {
        return getData().get(selectPosition).getCode();
    }

    public String getSelectFontCodeAndSuffix() {
        // Builds a file name from the font code, a dot, and the extension FileUtil extracts from
        // the font URL.
        FontBean fontBean = getData().get(selectPosition);
        return fontBean.getCode() + "." + FileUtil.getExtensionNameFromUrl(fontBean.getFontUrl());
    }
}
