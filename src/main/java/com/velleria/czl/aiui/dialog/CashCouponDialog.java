/*
 * Collects an exchange code in a bottom-anchored dialog and redeems it through NetRequestUtil
 * request 1140. On a tap of the pay control, the input is checked and a user UserBizInfo reports
 * as invalid is sent to Utils.goLogin. Otherwise requestExchange shows a progress dialog and posts
 * the code as JSON. Both callbacks close the progress dialog and this dialog, and success also
 * calls PayInfoManage update. The Context must be an Activity for the login path.
 */
package com.velleria.czl.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.action.ToastAction;
import com.velleria.czl.manager.PayInfoManage;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.google.gson.Gson;
import com.quarolin.baseutils.utils.ToastUtil;

import java.util.HashMap;

public class CashCouponDialog extends Dialog implements View.OnClickListener, ToastAction {
    ImageView mCloseIv;
    EditText mInputEt;
    TextView mPayTv;
    android.app.ProgressDialog dialog;
    Context context;

    public CashCouponDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cash_coupon);
        Window window = getWindow();
        if (null != window) {
            // The dialog is full width and as tall as its content, animated with BottomAnimStyle
            // and pinned to the bottom edge.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
        }
        mInputEt = findViewById(R.id.m_coupon_et);
        mCloseIv = findViewById(R.id.m_close_iv);
        mPayTv = findViewById(R.id.m_pay_tv);

        mPayTv.setOnClickListener(this);
        mCloseIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_close_iv:
                dismiss();
                break;
            case R.id.m_pay_tv:
                // Input that StringUtil.isEmptyTrim rejects stops here with a toast, so the login
                // check only runs for a non-empty code.
                if (StringUtil.isEmptyTrim(mInputEt.getText().toString())) {
                    ToastUtil.show(context, "请输入兑换码号");
                } else {
                    if (UserBizInfo.instance().isValid()) {
                        requestExchange();
                    } else {
                        Utils.goLogin((Activity) context);
                    }
                }

                break;
        }
    }

    private void requestExchange() {
        String code = mInputEt.getText().toString();
        // Repeats the onClick check with its own message. The text is sent exactly as typed,
        // without trimming.
        if (StringUtil.isEmptyTrim(code)) {
            toast("请输入兑换码！");
            return;
        }
        // The progress dialog is kept in a field so either callback can close it. A second request
        // replaces the field.
        dialog = android.app.ProgressDialog.show(context, null, "兑换中，请稍候...");
        HashMap<String, String> params = new HashMap<>();
        // For the input ABC123, the request body is {"code":"ABC123"}.
        params.put("code", code);
        NetRequestUtil.httpRequest(getContext(), "1140", new Gson().toJson(params), new BizCallBackListener() {
            @Override
            public void onSuccess(String responseInfo) {
                PayInfoManage.instance(context).update("", null);
                CashCouponDialog.this.toast("兑换成功");
                if(null!=dialog){
                    dialog.dismiss();
                }
                CashCouponDialog.this.dismiss();
            }
            @Override
            public void onFailed(String msg) {
                // A non-empty server message is shown, otherwise the default failure text. The
                // dialog closes either way, so retrying means opening it again.
                if (!StringUtil.isEmpty(msg)) {
                    CashCouponDialog.this.toast(msg);
                } else {
                    CashCouponDialog.this.toast("兑换失败");
                }

                if(null!=dialog){
                    dialog.dismiss();
                }
                CashCouponDialog.this.dismiss();
            }
        });
    }
}
