/*
 * Receives WeChat SDK callbacks for the app. onCreate and onNewIntent pass the intent to an IWXAPI
 * with this activity as the handler. The instance stays registered with WXEntryActivityManager
 * until onDestroy clears it. For mini program launch results that carry extra data, onResp posts a
 * MiniProgramResultEvent on the RxBus "refresh" tag, pairing that data with the stored
 * CALLER_TYPE.
 */
package com.velleria.czl.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.velleria.czl.manager.WXEntryActivityManager;
import com.velleria.czl.rxbus.MiniProgramResultEvent;
import com.velleria.czl.utils.SPUtils;
import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    private IWXAPI api;
    /**
     * Set by the first onResp. After that, this instance ignores every response, including ones
     * arriving through onNewIntent, and none of them reaches super.onResp.
     */
    private boolean isRespHandled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
        WXEntryActivityManager.setWXEntryActivity(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        super.onReq(baseReq);
    }

    @Override
    public void onResp(BaseResp resp) {
        if (isRespHandled) return;
        isRespHandled = true;
        final int type = resp.getType();
        if (type == 19) {//微信调转小程序后，回调数据
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProResp.extMsg;
            // A result with no extMsg posts nothing but still passes through super.onResp.
            if (extraData != null) {
                // Falls back to "" when nothing is stored under CALLER_TYPE.
                String toWhere = (String) SPUtils.get("CALLER_TYPE","");
                RxBus.get().post("refresh", new MiniProgramResultEvent(extraData,toWhere));
            }
        }
        super.onResp(resp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WXEntryActivityManager.clearWXEntryActivity();
    }
}
