/**
 * Stand-in for Umeng Share's WeChat entry screen (com.umeng.socialize.weixin.view): the Activity WeChat
 * returns to. It takes WeChat's requests and responses (new OpenSDK handler) and closes itself once
 * it has one; there is no Umeng session to pass them to.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
