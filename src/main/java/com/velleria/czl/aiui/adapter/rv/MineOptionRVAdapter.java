/*
 * Builds the rows of an options menu: each TextBean gives a title, an icon loaded from imgId and
 * optional tip text. A row shows either the tip or a trailing arrow, never both. The adapter also
 * holds a type value and a ChargeInfo that callers set, and convert reads neither.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.manager.bean.ChargeInfo;
import com.velleria.czl.network.bean.TextBean;
import com.velleria.czl.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarolin.baseutils.glide.GlideLoader;

public class MineOptionRVAdapter extends BaseQuickAdapter<TextBean, MineOptionRVAdapter.Holder> {
    private ChargeInfo mChargeInfo;
    int type=0;

    public MineOptionRVAdapter() {
        super(R.layout.item_mine_option);
    }

    public MineOptionRVAdapter(int layoutId) {
        super(layoutId);
    }


    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(Holder helper, TextBean item) {
        helper.tv.setText(item.title);
        GlideLoader.init(getContext()).applyDefault().load(item.imgId).into(helper.iv);
        // Empty tip text hides the tip and shows the arrow; any other text is shown in the tip and
        // the arrow is hidden. Both visibilities are set each time, so recycled rows never keep
        // the previous row's state.
        if (StringUtil.isEmpty(item.text)) {
            helper.tvTip.setVisibility(View.GONE);
            helper.mArrowIv.setVisibility(View.VISIBLE);
        } else {
            helper.tvTip.setVisibility(View.VISIBLE);
            helper.mArrowIv.setVisibility(View.GONE);
            helper.tvTip.setText(item.text);
        }
    }

    public ChargeInfo getChargeInfo() {
        return mChargeInfo;
    }

    public void setChargeInfo(ChargeInfo chargeInfo) {
        mChargeInfo = chargeInfo;
    }

    static class Holder extends BaseViewHolder {
        private final TextView tv = findView(R.id.tv);
        private final ImageView iv = findView(R.id.iv);
        private final TextView tvTip = findView(R.id.tv_tip);
        private final ImageView mArrowIv = findView(R.id.m_arrow_iv);

        public Holder(View view) {
            super(view);
        }
    }
}
