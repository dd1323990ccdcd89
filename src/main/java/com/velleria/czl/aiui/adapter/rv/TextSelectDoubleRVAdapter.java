/*
 * Shows rows that each hold one option and, when the bean's mTextBean is set, a second paired
 * option, and tracks which options are chosen. mType picks the mode: 0 lets one option in the
 * whole list be chosen, and any other value lets each option toggle on its own. setSelect writes
 * the selected flags into the beans themselves and redraws the list. getSelect and
 * getSelectedContent read those flags back row by row, the first option before the second within
 * each row.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.TextBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本选择RecyclerView适配器
 */
public class TextSelectDoubleRVAdapter extends AppAdapter<TextBean> {
    /**
     * Selection mode read by both setSelect and getSelect: 0 is single choice, anything else is
     * multiple choice.
     */
    private int mType = 0;
    public TextSelectDoubleRVAdapter(Context context) {
        super(context);
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    @NonNull
    @Override
    public BaseRVAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextSelectDoubleRVAdapter.TextViewHolder();
    }

    /**
     * index 2 addresses the row's second option (its mTextBean); any other value addresses the
     * first option.
     */
    public void setSelect(int position, int index){
        if(mType == 0){
            setSingleChoice(position, index);
        }else{
            setMultipleChoice(position, index);
        }
    }

    /**
     * Flips just the addressed option, leaving every other flag as it was.
     */
    private void setMultipleChoice(int position, int index) {
        if(index == 2){
            getData().get(position).mTextBean.toggleSelected();
        }else{
            getData().get(position).toggleSelected();
        }
        notifyDataSetChanged();
    }

    /**
     * Clears both options of every row before setting one, so at most one flag is true afterwards.
     * Example: rows A/B and C, setSingleChoice(0, 2) leaves only B selected.
     */
    private void setSingleChoice(int position, int index){
        int total = getData().size();
        for (int i = 0; i < total; i++) {
            getData().get(i).selected = false;
            if(getData().get(i).mTextBean != null){
                getData().get(i).mTextBean.selected = false;
            }
        }
        if(index == 2){
            getData().get(position).mTextBean.selected = true;
        }else{
            getData().get(position).selected = true;
        }
        notifyDataSetChanged();
    }

    /**
     * In single mode the loop stops at the first selected option found, so the result holds at
     * most one bean. In multiple mode it returns every selected option, e.g. [A, B, C] when all
     * three are on.
     */
    public List<TextBean> getSelect(){
        List<TextBean> beans = new ArrayList<>();
        int total = getData().size();
        for (int i = 0; i < total; i++) {
            if(getData().get(i).selected){
                beans.add(getData().get(i));
                if(mType == 0){
                    break;
                }
            }
            if(getData().get(i).mTextBean != null && getData().get(i).mTextBean.selected){
                beans.add(getData().get(i).mTextBean);
                if(mType == 0){
                    break;
                }
            }
        }
        return beans;
    }



    /**
     * Joins the titles of getSelect in the same order; e.g. A and B give "A、B", and no selection
     * gives an empty string.
     */
    public String getSelectedContent(){
        StringBuilder str = new StringBuilder();
        List<TextBean> beans = getSelect();
        int count = beans.size();
        for (int i = 0; i < count; i++) {
            str.append(beans.get(i).title).append("、");
        }
        // 去掉末尾的分隔符
        if (str.length() > 0) {
            str.deleteCharAt(str.length() - 1);
        }
        return str.toString();
    }

    private final class TextViewHolder extends BaseRVAdapter<BaseRVAdapter<?>.ViewHolder>.ViewHolder {
        private final TextView mContentTv = findViewById(R.id.content_tv);
        private final TextView mContentTv2 = findViewById(R.id.content_tv2);
        private final ImageView mImageView = findViewById(R.id.iv);
        private final ImageView mImageView2 = findViewById(R.id.iv2);

        private TextViewHolder() {
            super(R.layout.item_text_select_double);
        }

        @Override
        public void onBindView(int position) {
            TextBean item = getItem(position);
            mContentTv.setText(item.title);
            mImageView.setSelected(item.selected);

            // Rows without a paired bean hide the second text and icon with GONE. Both branches
            // set visibility because holders are reused between rows.
            if(item.mTextBean != null){
                mContentTv2.setVisibility(View.VISIBLE);
                mImageView2.setVisibility(View.VISIBLE);
                mContentTv2.setText(item.mTextBean.title);
                mImageView2.setImageResource(item.mTextBean.imgId);
                mImageView2.setSelected(item.mTextBean.selected);
            }else{
                mContentTv2.setVisibility(View.GONE);
                mImageView2.setVisibility(View.GONE);
            }
        }
    }
}
