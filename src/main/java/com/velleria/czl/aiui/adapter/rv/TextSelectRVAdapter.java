/*
 * Lists plain strings and highlights at most one of them, chosen either by position or by matching
 * text. mSelectedIndex takes priority: while it is -1 the holder compares each row's text with
 * mSelectedContent, otherwise only the row at mSelectedIndex is highlighted. Every setter redraws
 * the whole list.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velleria.czl.R;
import com.velleria.czl.utils.StringUtil;

import java.util.List;

/**
 * 文本选择RecyclerView适配器
 * 每次只能选择一个
 */
public class TextSelectRVAdapter extends AppAdapter<String> {
    /**
     * -1 means no position is chosen, which lets mSelectedContent decide the highlight.
     */
    private int mSelectedIndex = -1;
    private String mSelectedContent = null;
    private int mLayoutId = R.layout.item_text_select;
    public TextSelectRVAdapter(Context context) {
        super(context);
    }

    /**
     * Lets callers swap in another row layout; it must contain content_tv and select_iv, which the
     * holder looks up.
     */
    public TextSelectRVAdapter(Context context, int layoutId) {
        super(context);
        mLayoutId = layoutId;
    }

    public void setSelectedIndex(int selectedIndex) {
        mSelectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    /**
     * Leaves mSelectedIndex unchanged, so the text only takes effect while the index is -1.
     */
    public void setSelectedIndex(String selected){
        this.mSelectedContent = selected;
        notifyDataSetChanged();
    }


    public String getSelectedContent(){
        return getItem(mSelectedIndex);
    }

    /**
     * Sets the data and the index together so the list is redrawn once with both in place.
     */
    public void initSelectedIndex(List<String> items,int mSelectedIndex) {
        setData(items);
        this.mSelectedIndex = mSelectedIndex;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseRVAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextSelectRVAdapter.TextViewHolder();
    }

    private final class TextViewHolder extends BaseRVAdapter<BaseRVAdapter<?>.ViewHolder>.ViewHolder {
        private final TextView mContentTv = findViewById(R.id.content_tv);
        private final ImageView mImageView = findViewById(R.id.select_iv);

        private TextViewHolder() {
            super(mLayoutId);
        }

        @Override
        public void onBindView(int position) {
            String item = getItem(position);
            mContentTv.setText(item);

            // Example: index -1 and content "B" over rows A, B, C highlight only B; index 2 over
            // the same rows highlights C whatever the content.
            if(mSelectedIndex == -1){
                if(!StringUtil.isEmpty(mSelectedContent)){
                    if(mSelectedContent.equals(getItem(position))){
                        mImageView.setSelected(true);
                        mSelectedIndex = -1;
                    }else{
                        mImageView.setSelected(false);
                    }
                }else{
                    mImageView.setSelected(false);
                }
            }else{
                mImageView.setSelected(mSelectedIndex == position);
            }
        }
    }
}
