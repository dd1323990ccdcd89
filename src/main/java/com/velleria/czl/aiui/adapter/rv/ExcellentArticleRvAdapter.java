/*
 * Shows TextBean articles as title-and-content cards whose backgrounds cycle through three
 * drawables by position. setData hands the list to the base adapter and also keeps a private
 * snapshot in copyItems. Rows are built by an inner holder that reads items through the base
 * adapter's getItem.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.TextBean;

import java.util.ArrayList;
import java.util.List;

public class ExcellentArticleRvAdapter extends AppAdapter<TextBean> {

    /**
     * Snapshot of the last list given to setData; a null list leaves it empty.
     */
    List<TextBean> copyItems = new ArrayList<>();


    public ExcellentArticleRvAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRVAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreateSortHolder(R.layout.adapter_excellent_article);
    }


    @Override
    public void setData(List<TextBean> items) {
        super.setData(items);
        copyItems.clear();
        if (items != null) {
            copyItems.addAll(items);
        }
    }

    private class CreateSortHolder extends ViewHolder {

        TextView mTitleTv;
        TextView mContentTv;
        LinearLayout mExampleLl;
        public CreateSortHolder(int layoutId) {
            super(layoutId);

            mTitleTv = (TextView) findViewById(R.id.m_title_tv);
            mContentTv = (TextView) findViewById(R.id.m_content_tv);
            mExampleLl = (LinearLayout) findViewById(R.id.m_example_ll);
        }

        @Override
        public void onBindView(int position) {
            TextBean textBean = getItem(position);
            mTitleTv.setText(textBean.title);
            mContentTv.setText(textBean.content);
            // Position modulo 3 picks the background, so rows 0, 3 and 6 get the first drawable,
            // rows 1, 4 and 7 the second, and rows 2, 5 and 8 the third; for example, position 4
            // gives 4 % 3 = 1.
            switch (position % 3) {
                case 0:
                    mExampleLl.setBackgroundResource(R.drawable.rect_ffe5e6_8);
                    break;
                case 1:
                    mExampleLl.setBackgroundResource(R.drawable.rect_eae6ff_cac3fa_8);
                    break;
                case 2:
                    mExampleLl.setBackgroundResource(R.drawable.rect_e1f8dc_8);
                    break;
            }
        }
    }
}
