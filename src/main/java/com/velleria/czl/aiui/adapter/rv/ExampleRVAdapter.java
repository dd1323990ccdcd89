/*
 * Binds ExampleVideo items into a quick-adapter list. Each row loads the video's cover URL into an
 * image view and shows the example name as text. The default constructor uses the
 * adapter_tuiwen_example layout, and the second takes any layout that contains the type_tv and iv
 * views.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.ExampleVideo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarolin.baseutils.glide.GlideLoader;

public class ExampleRVAdapter extends BaseQuickAdapter<ExampleVideo, ExampleRVAdapter.Holder> {
    public  ExampleRVAdapter(){
        super(R.layout.adapter_tuiwen_example);
    }

    public ExampleRVAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(Holder holder, ExampleVideo item) {
        GlideLoader.init(getContext())
                .load(item.getCoverURL())
                .applyDefault()
                .into(holder.iv);
        holder.type_tv.setText(item.getExampleName());
    }

    /**
     * Field initializers run after super(view) returns, so findView can already search the row
     * view.
     */
    static class Holder extends BaseViewHolder{
        private final TextView type_tv = findView(R.id.type_tv);
        private final ImageView iv = findView(R.id.iv);
        public Holder(View view) {
            super(view);
        }
    }
}
