/*
 * Shows storyboard thumbnails loaded with Glide, each labelled with its place in the list, with a
 * mark on the selected frame. setSelected moves the selected flag in the beans and refreshes just
 * the affected rows; getSelectedPosition reads the flag back.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.StoryboardBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 视频剪辑图片RecyclerView适配器2
 */
public class VideoEditorImageRVAdapter2 extends BaseQuickAdapter<StoryboardBean, VideoEditorImageRVAdapter2.Holder> {

    public VideoEditorImageRVAdapter2() {
        super(R.layout.item_video_editor_image);
    }

    public VideoEditorImageRVAdapter2(int i) {
        super(i);
    }

    @Override
    protected void convert(Holder holder, StoryboardBean item) {
        // The label counts from 1: the item at position 0 reads "分镜1", and the one at position 2
        // reads "分镜3".
        int position = getItemPosition(item);
        Glide.with(getContext())
                .load(item.getPicUrl())
                .placeholder(android.R.color.darker_gray)//加载中的提示图
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存策略，这里指缓存所有
                .skipMemoryCache(false)//指定为false，表示不跳过内存缓存
                .into(holder.iv);

        if(item.selected){
            holder.selected_iv.setVisibility(View.VISIBLE);
        }else{
            holder.selected_iv.setVisibility(View.GONE);
        }
        holder.tv.setText("分镜"+(position+1));
    }

    /**
     * An index outside 0 to getItemCount()-1 changes nothing. Otherwise every selected row is
     * cleared and refreshed, then the target is set, so a row that was already selected is
     * refreshed twice. Example: with row 1 selected, setSelected(3) refreshes rows 1 and 3.
     */
    public void setSelected(int index){
        if(index>=0 && index<getItemCount()){
            for (int i = 0; i < getData().size(); i++) {
                if(getData().get(i).selected){
                    getData().get(i).selected = false;
                    notifyItemChanged(i);
                }
            }

            getData().get(index).selected = true;
            notifyItemChanged(index);
        }
    }

    /**
     * Returns the first selected row, or -1 when none is selected.
     */
    public int getSelectedPosition(){
        for (int i = 0; i < getData().size(); i++) {
            if(getData().get(i).selected){
                return i;
            }
        }
        return -1;
    }

    /**
     * Caches its three views when built, so convert only loads the image and sets text and
     * visibility.
     */
    static class Holder extends BaseViewHolder {
        private final ImageView iv=findView(R.id.iv);
        private final TextView tv=findView(R.id.tv);
        private final ImageView selected_iv=findView(R.id.selected_iv);

        public Holder(View view) {
            super(view);
        }
    }
}
