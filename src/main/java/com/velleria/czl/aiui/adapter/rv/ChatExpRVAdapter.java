package com.velleria.czl.aiui.adapter.rv;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velleria.czl.R;
import com.velleria.czl.network.bean.ToolsBean;

/**
 * Example questions under the chat input; each row shows the question text.
 */
public class ChatExpRVAdapter extends BaseQuickAdapter<ToolsBean, BaseViewHolder> {

    public ChatExpRVAdapter() {
        super(R.layout.item_chat_exp);
    }

    @Override
    protected void convert(BaseViewHolder holder, ToolsBean item) {
        holder.setText(R.id.tv, item.content);
    }
}
