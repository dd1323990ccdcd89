/*
 * Keeps an access token and its expiry in shared preferences and fetches a new pair through
 * request "1106" when needed. refreshToken runs requestToken(false) at once and then every 30
 * minutes. Each call without the force flag is skipped while the stored expiry is more than an
 * hour ahead.
 */
package com.velleria.czl.manager;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.SPUtils;
import com.socks.library.KLog;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenManager {

    private static volatile TokenManager mInstance;

    public static TokenManager getInstance() {
        if (mInstance == null) {
            synchronized (TokenManager.class) {
                if (mInstance == null) {
                    mInstance = new TokenManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * Each call creates another Timer with its own schedule, so two calls double the checks.
     */
    public void refreshToken() {
        new Timer().scheduleAtFixedRate(new TimerTask() {
            public void run() {
                requestToken(false);
            }
        }, 0, 30 * 60 * 1000);
    }


    public void requestToken(boolean isUpdate) {
        if (!isUpdate) {
            Long tokenTime = (Long) SPUtils.get("token_expires_time", 0L);
            Long currentTimeMillis = System.currentTimeMillis() / 1000;
            // Both values are in seconds because the server value is divided by 1000 when stored;
            // a token due in 7200 seconds is left alone.
            if (tokenTime - currentTimeMillis > 60 * 60) {
                KLog.d((String) SPUtils.get("access_token", ""));
                return;
            }
        }

        NetRequestUtil.httpRequest(BaseApplication.getInstance(), "1106", "", new BizCallBackListener() {
            @Override
            public void onSuccess(String paramResponse) {
                try {
                    JSONObject obj = new JSONObject(paramResponse);
                    String access_token = obj.getString("access_token");
                    Long expires_time = obj.getLong("expires_time");
                    // JSON parse errors are only printed, and a failed request leaves the stored
                    // pair unchanged.
                    SPUtils.put("token_expires_time", expires_time / 1000);
                    SPUtils.put("access_token", access_token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

}
