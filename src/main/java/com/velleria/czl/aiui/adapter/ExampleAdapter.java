/*
 * Binds a list of ExampleBean entries into RecyclerView rows inflated from adapter_example. The
 * owner passes a context and then calls setItems, setType and setOnItemsClickListener before the
 * list binds, because onBindViewHolder reads all three. A tap on a row's outer layout reports that
 * row's position to the listener. The type value decides whether each row shows its title and
 * label views.
 */
package com.velleria.czl.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.ExampleBean;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.quarolin.baseutils.widget.GradientView;

import java.util.List;

public class ExampleAdapter extends RecyclerView.Adapter<ExampleAdapter.ExampleViewHolder> {

    Context context;
    /**
     * Held by reference; while it is null, getItemCount reports 0, so the list shows no rows
     * before setItems is called.
     */
    List<ExampleBean> items;
    OnItemsClickListener onItemsClickListener;
    /**
     * Read on every bind: 1 hides the title and label, and any other value writes the title text.
     */
    int type;

    public ExampleAdapter(Context context) {
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setItems(List<ExampleBean> items) {
        this.items = items;
    }

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    @Override
    public ExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take the RecyclerView's layout
        // params while the RecyclerView does the attaching itself.
        return new ExampleViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_example, parent, false));
    }

    @Override
    public void onBindViewHolder(ExampleViewHolder holder, int position) {
        // With type 1 the title and label are set GONE and no title text is written; the subtitle
        // below is written in both cases.
        if (type == 1) {
            holder.mTitleTv.setVisibility(View.GONE);
            holder.mLabelTv.setVisibility(View.GONE);
        } else {
            holder.mTitleTv.setText(items.get(position).title);
        }
        holder.mSubtitleTv.setText(items.get(position).subtitle);
        // A fresh listener is set on each bind and replaces the one from the row's earlier
        // position, so the index it reports is the position of this bind.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemsClickListener.onItemsClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up the four child views once per inflated row, so binds reuse them instead of
     * searching the view tree again.
     */
    class ExampleViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTitleTv;
        private final TextView mSubtitleTv;
        GradientView mLabelTv;
        ConstraintLayout layout;

        public ExampleViewHolder(View view) {
            super(view);
            mTitleTv = (TextView) view.findViewById(R.id.m_title_tv);
            mSubtitleTv = (TextView) view.findViewById(R.id.m_subtitle_tv);
            mLabelTv = (GradientView) view.findViewById(R.id.m_label_tv);
            layout = (ConstraintLayout) view.findViewById(R.id.layout);
        }
    }
}
