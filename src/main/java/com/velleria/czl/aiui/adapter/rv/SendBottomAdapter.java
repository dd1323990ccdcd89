/*
 * Shows bottom send options, each with a picture and a title from a SendBottomBean. Views are
 * looked up on each bind through the holder's getView, so the holder class adds no fields of its
 * own.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.SendBottomBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SendBottomAdapter extends BaseQuickAdapter<SendBottomBean, SendBottomAdapter.Holder> {
    public SendBottomAdapter() {
        super(R.layout.adapter_send_bottom);
    }

    @Override
    protected void convert(Holder holder, SendBottomBean item) {
        ImageView mSendBottomPic = holder.getView(R.id.send_bottom_pic);
        TextView mSendBottomTitle = holder.getView(R.id.send_bottom_title);
        // The picture value is turned into an Integer, which Glide loads as a drawable resource
        // id.
        Glide.with(mSendBottomPic).load(Integer.valueOf(item.getSendBottomPic())).into(mSendBottomPic);
        mSendBottomTitle.setText(item.getSendBottomTitle());
    }

    static class Holder extends BaseViewHolder {

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
