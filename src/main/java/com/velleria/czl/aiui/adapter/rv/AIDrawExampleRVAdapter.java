/*
 * Shows a list of plain strings, one per row: each row is inflated from the example-item layout,
 * and the string is written straight into its single text view. The adapter keeps no state beyond
 * the data held by its base class.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velleria.czl.R;

public class AIDrawExampleRVAdapter extends AppAdapter<String> {
    public AIDrawExampleRVAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TextViewHolder();
    }

    private final class TextViewHolder extends ViewHolder {
        private final TextView mContentTv;

        private TextViewHolder() {
            super(R.layout.item_ai_draw_example);
            mContentTv = findViewById(R.id.content_tv);

        }

        @Override
        public void onBindView(int position) {
            mContentTv.setText(getItem(position));
        }
    }
}
