/*
 * Lists MovieContentBean contents, each under a numbered heading, with three action views
 * (confirmed_use_tv, del_tv and edit_tv) whose clicks go to the adapter's item-child click
 * listener.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.view.View;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.action.ResourcesAction;
import com.velleria.czl.action.ToastAction;
import com.velleria.czl.network.bean.MovieContentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MovieEditRVAdapter extends BaseQuickAdapter<MovieContentBean, MovieEditRVAdapter.Holder> implements ToastAction, ResourcesAction {

    public MovieEditRVAdapter() {
        super(R.layout.item_movie_edit);
        addChildClickViewIds(R.id.confirmed_use_tv, R.id.del_tv, R.id.edit_tv);
    }



    @Override
    protected void convert(Holder holder, MovieContentBean item) {
        // The heading number comes from looking the item up in the data list and adding one, so
        // the item at index 2 gets the fixed prefix followed by 3.
        int position = getItemPosition(item);
        holder.mContentTv.setText(item.getContent());
        holder.mTitleTv.setText("改写" + (position + 1));
    }

    static class Holder extends BaseViewHolder{
        private final TextView mContentTv;
        private final TextView mTitleTv;
        public Holder(View view) {
            super(view);
            mContentTv = findView(R.id.content_tv);
            mTitleTv = findView(R.id.title_tv);
        }
    }

}
