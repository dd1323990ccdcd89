/*
 * Shows the result of a WeChat payment. onCreate inflates the result layout, then initView binds
 * the title and OK button and passes the launching intent to an IWXAPI. Later intents go through
 * the same api in onNewIntent. onResp reacts only to pay responses: errCode 0 notifies WXPayManage
 * and closes the screen, errCode -2 closes it, and other codes stay shown until OK is pressed.
 */
package com.velleria.czl.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velleria.czl.R;
import com.velleria.czl.manager.pay.WXPayManage;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler, View.OnClickListener {
    private static final String TAG = "WXPayEntryActivity";
    private TextView titleTextView;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, because its findViewById calls need the inflated layout.
        setContentView(R.layout.activity_wxpay_result);
        initView();
    }

    private void initView() {
        titleTextView = findViewById(R.id.wxpay_result_title);
        findViewById(R.id.wxpay_result_ok).setOnClickListener(this);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Runs only after titleTextView is bound, since onResp may write to it straight away.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: pay response
        if (resp.getType() == 5) {
            // The raw errCode is shown first. A success then overwrites it, and for codes other
            // than 0 and -2 it stays visible.
            titleTextView.setText(String.format("微信支付结果：%s", String.valueOf(resp.errCode)));
            switch (resp.errCode) {
                case 0:
                    titleTextView.setText(String.format("支付成功"));
                    WXPayManage.instance(this).onResp();
                    finish();
                    break;
                case -2:
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wxpay_result_ok) {
            finish();
        }
    }

}
