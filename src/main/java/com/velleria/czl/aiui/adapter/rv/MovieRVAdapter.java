/*
 * Binds each movie sample to a card showing its title, a "director area/year" line and a
 * horizontal strip of genre tags split from the movie type string. Taps on the card or on the tag
 * strip reach the owner through the adapter's child-click callback. Taps on single tags are routed
 * into that same callback as a card tap.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.MovieTextSampleResult;
import com.velleria.czl.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Arrays;

public class MovieRVAdapter extends BaseQuickAdapter<MovieTextSampleResult.ImgmovietextsDTO, MovieRVAdapter.Holder> {

    static class Holder extends BaseViewHolder {

        private final TextView mTitleTv;
        private final RecyclerView mRecyclerView;
        private final TextView mSecondTv;
        private final TextView mCreationTv;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mTitleTv = findView(R.id.title_tv);
            mRecyclerView = findView(R.id.recycler_view);
            mSecondTv = findView(R.id.second_tv);
            mCreationTv = findView(R.id.creation_tv);
        }
    }

    public MovieRVAdapter() {
        super(R.layout.item_movie);
        // Registers both views so the owner's child-click listener receives taps on them.
        addChildClickViewIds(R.id.recycler_view, R.id.item_cv);
    }

    @Override
    protected void convert(Holder holder, MovieTextSampleResult.ImgmovietextsDTO item) {
        int itemPosition = getItemPosition(item);
        holder.mTitleTv.setText(item.getTitle());
        // For director "D", area "A" and year "Y", the line reads "D A/Y".
        holder.mSecondTv.setText(String.format("%s %s/%s", item.getDirector(), item.getArea(), item.getYear()));

        String movieType = item.getMovieType();
        if (StringUtil.isEmpty(movieType)) {
            // INVISIBLE rather than GONE keeps the strip's space in the card layout when a movie
            // has no type.
            holder.mRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            // A type such as "Drama/Crime" becomes two tags, "Drama" and "Crime".
            String[] movieTypes = movieType.split("/");
            holder.mRecyclerView.setVisibility(View.VISIBLE);
            // A fresh tag adapter is built on every bind, so a recycled card is always refilled
            // with the current movie's tags.
            BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text4) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    ((TextView) helper.findView(R.id.content_tv)).setText(item);
                }
            };
            // A tap on a tag is forwarded as a child click on this card at the bound position, so
            // tags behave like the card.
            baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> setOnItemChildClick(holder.getView(R.id.item_cv), itemPosition));
            // Suppressing layout and disabling nested scrolling stop the tag strip from scrolling
            // on its own inside the outer list.
            holder.mRecyclerView.suppressLayout(true);
            holder.mRecyclerView.setNestedScrollingEnabled(false);
            baseQuickAdapter.setNewInstance(Arrays.asList(movieTypes));
            holder.mRecyclerView.setAdapter(baseQuickAdapter);
            holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        }
    }
}
