/*
 * Bottom-sheet asking the user to pick between two payment rows. The choice is reported as an
 * integer code through OnItemsClickListener: 1 for the wx row and 2 for the alipay row. Cancel
 * just closes. Whether the wx row appears is decided once in onCreate. It depends on a
 * GrayControlManager flag, the build channel, and the isSubscribe value passed to the second
 * constructor.
 */
package com.velleria.czl.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.AppConfig;
import com.velleria.czl.R;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.network.interfaces.OnItemsClickListener;

public class PayDialog extends Dialog implements View.OnClickListener  {
    LinearLayout mAlipayLl;
    LinearLayout mWxLl;

    TextView mCancleTv;

    Context context;

    public PayDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }
    /**
     * Null when the one-argument constructor is used; only the exact string "1" hides the wx row.
     */
    private String isSubscribe;
    public PayDialog(Context context,String IsSubscribe) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.isSubscribe = IsSubscribe;
    }
    public void setOnChooseListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    OnItemsClickListener onItemsClickListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setWindowAnimations(R.style.BottomAnimStyle);
            dialogWindow.setGravity(Gravity.BOTTOM);
        }

        mAlipayLl = findViewById(R.id.m_alipay_ll);
        mWxLl = findViewById(R.id.m_wx_ll);

        mCancleTv = findViewById(R.id.m_cancle_tv);

        // The wx row is visible only when the flag is on, the channel is not "xiaomi2", and
        // isSubscribe is not "1"; in every other case it is gone. The alipay row is never hidden
        // here.
        if (GrayControlManager.instance().isShowWechatPay()) {

                if ("xiaomi2".equals(AppConfig.umengChannel)){//小米渠道不显示微信支付
                    mWxLl.setVisibility(View.GONE);
                }else {
                    if ("1".equals(isSubscribe)){
                        mWxLl.setVisibility(View.GONE);
                    }else {
                        mWxLl.setVisibility(View.VISIBLE);
                    }

                }

        } else {
            mWxLl.setVisibility(View.GONE);
        }

        mAlipayLl.setOnClickListener(this);
        mWxLl.setOnClickListener(this);

        mCancleTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.m_wx_ll) {
            // The listener is called without a null check, so it must be set before either row is
            // tapped.
            onItemsClickListener.onItemsClick(1);
            dismiss();
        } else if (id == R.id.m_alipay_ll) {
            onItemsClickListener.onItemsClick(2);
            dismiss();
        } else if (id == R.id.m_cancle_tv) {
            dismiss();
        }
    }
}
