/*
 * Lists Record entries with a description, a formatted time and a quantity whose sign prefix
 * depends on the adapter-wide flag. The time goes into des_tv and the signed quantity into
 * time_tv. Callers set the flag before rows bind, and rows already on screen keep their old text
 * until they are bound again.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.Record;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ExpendRecordsRVAdapter extends BaseQuickAdapter<Record, ExpendRecordsRVAdapter.ViewHolder> {
    private String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public ExpendRecordsRVAdapter() {
        super(R.layout.item_expend_records);
    }

    @Override
    protected void convert(ViewHolder holder, Record item) {
        holder.mTitleTv.setText(item.getDesc());
        holder.des_tv.setText(item.getTimeformat());
        // TextUtils.equals accepts a null flag, which falls through to the plain branch. With
        // "add", 5 shows as "+5", while -3 and 0 show as "-3" and "0"; with "expend", 5 shows as
        // "-5".
        if (TextUtils.equals(getFlag(),"add")) {
            if(item.getQuantity() > 0){
                holder.mTimeTv.setText("+"+item.getQuantity());
            }else{
                holder.mTimeTv.setText(""+item.getQuantity());
            }
        } else if(TextUtils.equals(getFlag(),"expend")){
            holder.mTimeTv.setText("-"+item.getQuantity());
        }else{
            holder.mTimeTv.setText(""+item.getQuantity());
        }
    }

    static class ViewHolder extends BaseViewHolder {
        private final TextView mTitleTv = findView(R.id.title_tv);
        private final TextView mTimeTv = findView(R.id.time_tv);
        private final TextView des_tv = findView(R.id.des_tv);

        public ViewHolder(View view) {
            super(view);
        }
    }
}
