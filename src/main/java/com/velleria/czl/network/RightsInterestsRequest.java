/*
 * Sends JSON POST commands to a backend and turns each reply into BizCallBackListener callbacks on
 * the Android main thread. Both methods build a URL from a path, the command id, a fixed version
 * and app query, and the time difference held by AppInfo. They then attach "base", "cmd" and
 * "param" fields. http posts to a URL the caller supplies. tweetRequestTools first requires a
 * valid user session, adds a "/tools" prefix and passes the nested result code through
 * ApiCodeHandler. Each method returns the subscription Disposable so the caller can cancel, or
 * null when it reports failure without sending anything.
 */
package com.velleria.czl.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velleria.czl.AppInfo;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.action.ApiCodeHandler;
import com.velleria.czl.network.bean.CheckRsp;
import com.velleria.czl.network.bean.NetBean;
import com.velleria.czl.network.bean.TWData;
import com.velleria.czl.network.bean.TwRsp;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.rxhttp.RxHttpUtils;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.LogUtils;
import com.velleria.czl.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Map;

import rxhttp.RxHttp;
import rxhttp.RxHttpJsonParam;

/**
 * Only static helpers, with no fields, so no state is kept here between calls.
 */
public class RightsInterestsRequest {


    /**
     * Posts the command cmdId with the given params; commands 1018 and 1017 skip the response code check.
     */
    public static Disposable http(Context context, String haveSuitUrlStr, String cmdId, Map<String, Object> parm, BizCallBackListener listener) {
        // Stays null on the offline path, so callers must null-check it before disposing.
        Disposable disposable = null;
        if (Utils.isHasNet(context)) {
            // For example, cmdId "1018" gives a URL ending in "/c=1018&v=9.1&a=andczl&t=" followed
            // by the current time difference value.
            RxHttpJsonParam http = RxHttp.postJson(haveSuitUrlStr + "/c=" + cmdId + "&v=9.1&a=andczl&t=" + AppInfo.getInstance().getTimeDifferenceValue())
                    .setAssemblyEnabled(false)
                    .setDomainToBizUrlIfAbsent()
                    .setOkClient(RxHttpUtils.getOkHttpClientV9())
                    .add("base", RxHttpUtils.getBaseV9())
                    .add("cmd", RxHttpUtils.getTweetCmdStr(cmdId));
            // The caller's map is sent as a nested "param" object next to the shared "base" and
            // "cmd" fields.
            http.add("param", parm);
            // observeOn delivers every listener callback on the main thread, so listeners may
            // update the UI directly.
            disposable = http.toObservableString()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        try {
                            // Passes only the data field of the parsed NetBean. If parsing yields
                            // null, getData throws, and the outer catch reports an empty message.
                            if ("1018".equals(cmdId)) {
                                listener.onSuccess(GsonUtils.jsonToBean(response, NetBean.class).getData());
                                return;
                            }

                            if ("1017".equals(cmdId)) {
                                // The raw body is passed on even when it is empty.
                                listener.onSuccess(response);
                                return;
                            }
                            try {
                                // An empty or null body fails before any parsing.
                                if (TextUtils.isEmpty(response)) {
                                    listener.onFailed("获取数据失败");
                                    return;
                                }

                                // Each response on the general path is written to the log file
                                // before it is parsed.
                                LogUtils.saveLogFile2("V9.0接口----\n" + response);
                                //json转试

                                CheckRsp tw = GsonUtils.jsonToBean(response, CheckRsp.class);
                                if (tw != null) {
                                    String code = tw.getCode();
                                    // Only code "0" counts as success. The listener then gets the
                                    // raw JSON string, not the parsed object, so it must parse it
                                    // again.
                                    if ("0".equals(code)) {
                                        listener.onSuccess(response);
                                    } else {
                                        listener.onFailed(tw.getMsg());
                                    }
                                } else {
                                    listener.onFailed("获取数据失败");
                                }
                            } catch (Exception e) {
                                // The exception message may be null.
                                listener.onFailed(e.getMessage());
                            }
                        } catch (Exception e) {
                            // Mainly catches exceptions from the 1018 and 1017 branches, because
                            // the general path has its own catch.
                            listener.onFailed("");
                            e.printStackTrace();
                        }
                    }, throwable -> {
                        // Stream errors call both listener overloads: first with code "999", then
                        // with the message alone. A listener that implements both sees two
                        // callbacks for one failure.
                        listener.onFailed("999", "数据获取失败");
                        listener.onFailed("数据获取失败");
                    });
        } else {
            // Offline failure is reported at once with code "500", in the same two-call pattern,
            // before null is returned.
            listener.onFailed("500", "没有网络,请联网");
            listener.onFailed("没有网络,请联网");
        }

        return disposable;
    }


    public static Disposable tweetRequestTools(Context mContext, String uri, String cmd, Map<String, Object> parm, BizCallBackListener listener) {
        // Without a valid session, no request is made. The login flow starts and the listener gets
        // an empty failure.
        if (!UserBizInfo.instance().isValid()) {
            Utils.goLogin(mContext);
            listener.onFailed("");
            return null;
        }

        if (Utils.isHasNet(mContext)) {
            // For example, uri "/a" and cmd "2001" give "/tools/a/c=2001&v=9.1&a=andczl&t="
            // followed by the time difference value.
            RxHttpJsonParam http = RxHttp.postJson("/tools" + uri + "/c=" + cmd + "&v=9.1&a=andczl&t=" + AppInfo.getInstance().getTimeDifferenceValue())
                    .setAssemblyEnabled(false)
                    .setOkClient(RxHttpUtils.getOkHttpClientV9())
                    .add("base", RxHttpUtils.getBaseV9())
                    .add("cmd", RxHttpUtils.getTweetCmdStr(cmd));
            http.add("param", parm);
            return http.toObservableString()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        try {
                            if (TextUtils.isEmpty(response)) {
                                listener.onFailed("获取数据失败");
                                return;
                            }
                            LogUtils.saveLogFile2("V9.0接口----\n" + response);
                            //json转试
                            CheckRsp tw = GsonUtils.jsonToBean(response, CheckRsp.class);
                            if (tw == null) {
                                listener.onFailed("获取数据失败");
                                return;
                            }
                            String code = tw.getCode();
                            // Outer code "0" only accepts the envelope. The inner TWData carries a
                            // second code that still decides the outcome.
                            if ("0".equals(code)) {
                                TwRsp twRsp = GsonUtils.jsonToBean(response, TwRsp.class);
                                TWData twData = twRsp.getData();
                                // A successful envelope without data becomes a failure that
                                // carries the outer message.
                                if(twData == null){
                                    listener.onFailed(twRsp.getMsg());
                                    return;
                                }
                                String realId = twData.getRealId();
                                Log.e("TAG", "tweetRequestTools: "+realId );
                                String twCode = twData.getCode();
                                // An empty inner code is treated as plain success.
                                if(TextUtils.isEmpty(twCode)){
                                    listener.onSuccess(response);
                                    return;
                                }

                                // A non-empty inner code succeeds only when ApiCodeHandler.handle
                                // returns true and realId is non-empty. Otherwise the inner
                                // message is reported, with "" in place of null.
                                if (ApiCodeHandler.getInstance().handle(mContext, twCode, twData.getMsg()) && !TextUtils.isEmpty(realId)) {
                                    listener.onSuccess(response);
                                }else {
                                    listener.onFailed(twData.getMsg() == null ? "" :twData.getMsg());
                                }
                            } else {
                                // handleTools decides whether the listener sees the server message
                                // or an empty string.
                                if (ApiCodeHandler.getInstance().handleTools(mContext, tw.getCode(), tw.getMsg())) {
                                    listener.onFailed(tw.getMsg());
                                } else {
                                    listener.onFailed("");
                                }
                            }

                        } catch (Exception e) {
                            // Also covers a null TwRsp, whose getData call throws.
                            listener.onFailed(e.getMessage());
                        }
                    }, throwable -> {
                        listener.onFailed("999", "数据获取失败");
                        listener.onFailed("数据获取失败");
                    });
        } else {
            listener.onFailed("500", "没有网络,请联网");
            listener.onFailed("没有网络,请联网");
        }
        // Reached only on the offline path.
        return null;
    }

}
