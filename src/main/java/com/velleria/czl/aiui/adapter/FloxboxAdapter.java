/*
 * Shows a string array as RecyclerView rows from adapter_floxbox. The row at index gets
 * theme_color text and every other row gets title_color. A tap on a row's name reports its
 * position to the listener. The adapter never moves the highlight itself, so the owner calls
 * setIndex and then refreshes the rows to recolor them.
 */
package com.velleria.czl.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.network.interfaces.OnItemsClickListener;

public class FloxboxAdapter extends RecyclerView.Adapter<FloxboxAdapter.FloxboxViewHolder> {

    Context context;
    String[] infos;
    /**
     * Highlighted position, 0 by default so the first row starts highlighted; a value outside
     * 0..length-1 highlights no row.
     */
    int index = 0;
    OnItemsClickListener onItemsClickListener;
    int[] type;

    public FloxboxAdapter(Context context) {
        this.context = context;
    }

    public void setInfos(String[] infos) {
        this.infos = infos;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setType(int[] type) {
        this.type = type;
    }

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    @Override
    public FloxboxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FloxboxViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_floxbox, parent, false));
    }

    @Override
    public void onBindViewHolder(FloxboxViewHolder holder, final int position) {
        // Rows read infos directly, so the array passed to setInfos has to stay in step with the
        // count the list last saw.
        holder.mNameTv.setText(infos[position]);
        // Both branches set a color because a recycled row may still carry the highlight color
        // from its earlier position.
        if (index == position) {
            holder.mNameTv.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
        } else {
            holder.mNameTv.setTextColor(ContextCompat.getColor(context, R.color.title_color));
        }
        // The click is bound on the name view, not the row root, and reports the position captured
        // at bind time.
        holder.mNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemsClickListener.onItemsClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array counts as zero rows.
        return infos == null ? 0 : infos.length;
    }

    class FloxboxViewHolder extends RecyclerView.ViewHolder {

        private final TextView mNameTv;

        public FloxboxViewHolder(View view) {
            super(view);
            mNameTv = (TextView) view.findViewById(R.id.m_name_tv);
        }
    }
}
