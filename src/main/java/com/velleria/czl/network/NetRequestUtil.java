/*
 * Sends the app's JSON POST requests to four API paths (base chat, write, PPT and tools) and turns
 * each response into a BizCallBackListener onSuccess or onFailed call on the main thread. Each
 * request puts a command string from RxHttpUtils under cmd and the param string, converted to a
 * HashMap, under param. The write, PPT and tools paths share two pieces of global state:
 * OLD_PARAMS, used to drop rapid repeats, and the sensitive-word cache in BanManager, which is set
 * to a flagged param and cleared by the next unflagged response. Transport errors are retried by
 * calling the same method again with call plus one, except in extractRequest.
 */
package com.velleria.czl.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velleria.czl.AppConfig;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.manager.BanManager;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.manager.bean.BanInfo;
import com.velleria.czl.network.bean.ChatInfo;
import com.velleria.czl.network.bean.IllegalBean;
import com.velleria.czl.network.bean.NetBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.rxhttp.RxHttpUtils;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.hjq.toast.Toaster;
import com.hwangjr.rxbus.RxBus;
import com.socks.library.KLog;
import com.quarolin.baseutils.utils.TimeUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class NetRequestUtil {
    /**
     * With call starting at 0, a request is tried up to six times, and fails for good when the
     * attempt with call 5 errors.
     */
    private static final int MAX_REPEAT_TIMES = 5;
    private static String OLD_PARAMS="";//防止频繁调用，存储旧参数用来对比，当前参数和旧参数一致时，认为是多次点击，不响应当前操作

    /**
     * Entry point for the base path; the retry count starts at 0.
     */
    public static void httpRequest(Context context, String c, String param, BizCallBackListener listener) {
        httpRequest6(context, c, param, 0, listener);
    }

    /**
     * 基础接口请求，失败时重试
     *
     * @param call 当前已重试次数
     */
    public static void httpRequest6(Context context, String c, String param, int call, BizCallBackListener listener) {
        // Without a network the listener gets code 500 at once, and nothing is sent or retried.
        if (Utils.isHasNet(context)) {
            RxHttp.postJson("/chat/api.php?c=" + c + "&v=3.0&a=andczl&" + "t=" + TimeUtil.getCurrentTimeLable())
                    .add("cmd", RxHttpUtils.getBaseCmdStr(c))
                    .add("param", GsonUtils.jsonToBean(param,HashMap.class))
                    .toObservableString()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        try {
                            // 1106 passes the raw body through without parsing it, so even a
                            // non-JSON body counts as success.
                            if (c.equals("1106")) {
                                listener.onSuccess(result);
                            } else if (c.equals("1078")) {//登录
                                // Login succeeds only when code equals "200"; a missing code or a
                                // non-JSON body fails with an empty message.
                                try {
                                    JSONObject resultJson = new JSONObject(result);
                                    if (resultJson.getString("code").equals("200")) {
                                        listener.onSuccess(result);
                                    } else {
                                        listener.onFailed(result);
                                    }
                                } catch (JSONException e) {
                                    listener.onFailed("");
                                    e.printStackTrace();
                                }
                            } else {
                                // Other commands use status: a body without status is passed
                                // through as success, "0" succeeds, and any other value fails with
                                // descinfo. A non-JSON body or a missing descinfo lands in the
                                // outer catch with the generic failure text.
                                JSONObject resultJson = new JSONObject(result);
                                String statuStr;
                                try {
                                    statuStr = resultJson.getString("status");
                                } catch (JSONException e) {
                                    listener.onSuccess(result);
                                    return;
                                }

                                if (statuStr.equals("0")) {
                                    listener.onSuccess(result);
                                } else {
                                    listener.onFailed(resultJson.getString("descinfo"));
                                }

                            }
                        } catch (JSONException e) {
                            listener.onFailed("数据获取失败");
                            e.printStackTrace();
                        }
                    }, throwable -> {
                        // Each retry sends a new request with the same arguments; the listener
                        // sees only the final outcome, code 999 after the last error.
                        if (call < MAX_REPEAT_TIMES) {
                            httpRequest6(context, c, param, call + 1, listener);
                        } else {
                            listener.onFailed("999", "数据获取失败");
                        }
                    });

        } else {
            listener.onFailed("500", "没有网络,请联网");
        }
    }

    /**
     * Uses MAX_REPEAT_TIMES as the limit; the caller chooses the starting count.
     */
    public static void writeRequest(Context context, String c, String param, int call, BizCallBackListener listener) {
        writeRequest(context, c, param, call, MAX_REPEAT_TIMES, listener);
    }
    /**
     * 写功能请求方法
     *
     * @param call    当前已重试次数
     * @param callMax 配置最大请求次数
     */
    public static void writeRequest(Context context, String c, String param, int call, int callMax, BizCallBackListener listener) {
        // Only first attempts (call 0) are checked, so retries with the same param are never
        // throttled. A dropped repeat shows a toast only, and the listener is not called at all.
        if(call == 0&&!"1185".equals(c)&& Utils.isFastDoubleClick(800)&&!StringUtil.isEmpty(OLD_PARAMS)&&OLD_PARAMS.equals(param)) {
            Toaster.show("系统繁忙");
            return;
        }
        if(call == 0&&!"1011".equals(c)&& Utils.isFastDoubleClick(800)&&!StringUtil.isEmpty(OLD_PARAMS)&&OLD_PARAMS.equals(param)) {
            Toaster.show("系统繁忙");
            return;
        }
        // Recorded before the network and login checks, so even a request that fails those checks
        // becomes the comparison value for the next call.
        OLD_PARAMS=param;

        if (Utils.isHasNet(context)) {
            // 1185 is the only command allowed without a valid user; any other fails with an empty
            // message and opens login. context must be an Activity here because it is cast.
            if(!"1185".equals(c)&& !UserBizInfo.instance().isValid()){
                listener.onFailed("");
                Utils.goLogin((Activity) context);
                return;
            }
            //判断是否是违禁词或者文案，直接过滤
            if(BanManager.getInstance().isSensitiveWord()&&param.equals(BanManager.getInstance().getSensitiveWord())){
                Toaster.show("请调整文案后重试");
                listener.onFailed("");
                    return;
            }
            RxHttp.postJson("/chat/api/c=" + c + "&v=3.0&a=andczl&" + "t=" + TimeUtil.getCurrentTimeLable())
                    .setDomainToStreamUrlIfAbsent()
                    .add("cmd", RxHttpUtils.getWritCmdStr(c))
                    .add("param", GsonUtils.jsonToBean(param,HashMap.class))
                    .toObservableString()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        try {
                            // These two commands skip all ban, sensitive-word and limit handling
                            // below; if the 1185 body parses to null, the catch reports an empty
                            // failure.
                            if("1185".equals(c)){//只返回data部分
                                NetBean netBean =GsonUtils.jsonToBean(result,NetBean.class);
                                listener.onSuccess(netBean.getData());
                                return;
                            }else if("1017".equals(c)){//原样返回
                                listener.onSuccess(result);
                                return;
                            }
                            // The checks below run in a fixed order and each early return skips
                            // the rest: illegal text in message, then illegal text in data, then
                            // code 406, then an unknown user.
                            ChatInfo chatInfo = GsonUtils.jsonToBean(result, ChatInfo.class);
                            if(chatInfo!=null&&chatInfo.message!=null&&chatInfo.message.contains("illegalTexts")){//违禁词判断
                                BanManager.getInstance().setSensitiveWord(param);
                                // Here message is itself JSON. The listener gets code 200 with the
                                // flagged texts, and param is cached so an identical retry is
                                // blocked locally.
                                listener.onFailed("200",GsonUtils.jsonToBean(chatInfo.message, IllegalBean.class).getIllegalTexts());
                                return;
                            }
                            if(chatInfo!=null&&chatInfo.data!=null&&chatInfo.data.getIllegalTexts()!=null&&chatInfo.data.getIllegalTexts().size()>0){
                                BanManager.getInstance().setSensitiveWord(param);
                                listener.onFailed("200",chatInfo.data.getIllegalTexts());
                                return;
                            }else{
                                // Any response without flagged text resets the cached word, which
                                // lifts the block on the earlier param.
                                BanManager.getInstance().setSensitiveWord("");
                            }
                            if (chatInfo != null && chatInfo.code == 406) {
                                listener.onFailed("");
                                // Code 406 fails the request and passes the current user id to
                                // BanManager to ban the account.
                                BanManager.getInstance().banAccount((Activity) context, UserBizInfo.instance().userid);
                                return;
                            }
                            if (chatInfo != null && "用户id不存在".equals(chatInfo.message)) {
                                Utils.goLogin((Activity) context);
                                listener.onFailed("您尚未登录，请先登录!");
                                return;
                            }
                            // Reached for every remaining response whatever its code, so any reply
                            // that is not flagged, 406 or an unknown user lifts a local ban.
                            clearLocalBan();
                            // Limits are refreshed only on code 200, yet other codes still reach
                            // onSuccess below with the raw body.
                            if (null != chatInfo && chatInfo.code == 200
                                    && (null == chatInfo.message || !chatInfo.message.contains("illegalTexts"))) {
                                // 按命令号刷新对应功能的次数限制
                                switch (c) {
                                    case "1007":
                                        new BizGetConsumeInfoRequest(context).aiLimit(2);
                                        break;
                                    case "1008":
                                        new BizGetConsumeInfoRequest(context).aiLimit(3);
                                        break;
                                    // 1005 and 1009 share one limit refresh; unlisted commands
                                    // refresh nothing.
                                    case "1005":
                                    case "1009":
                                        new BizGetConsumeInfoRequest(context).aiLimit(1);
                                        break;
                                }
                            }

                            listener.onSuccess(result);
                        } catch (Exception e) {
                            listener.onFailed("");
                            e.printStackTrace();
                        }
                    }, throwable -> {
                        // Bounded by callMax, which defaults to MAX_REPEAT_TIMES as in httpRequest6.
                        if (call < callMax) {
                            writeRequest(context, c, param, call + 1, callMax, listener);
                        } else {
                            listener.onFailed("999", "数据获取失败");
                        }

                    });

        } else {
            listener.onFailed("500", "没有网络,请联网");
        }
    }

    /**
     * Uses MAX_REPEAT_TIMES as the limit, like the writeRequest overload.
     */
    public static void pptRequest(Context context, String c, String param, int call, BizCallBackListener listener) {
        pptRequest(context, c, param, call, MAX_REPEAT_TIMES, listener);
    }

    /**
     * PPT请求方法
     *
     * @param call    当前已重试次数
     * @param callMax 最大请求次数
     */
    public static void pptRequest(Context context, String c, String param, int call, int callMax, BizCallBackListener listener) {
        // Unlike writeRequest, a dropped repeat calls onFailed with an empty message and only logs
        // it; 1069, 1047 and 1072 are never dropped.
        if (call == 0 && !"1069".equals(c) && !"1047".equals(c) && !"1072".equals(c) && Utils.isFastDoubleClick(800)&&!StringUtil.isEmpty(OLD_PARAMS)&&OLD_PARAMS.equals(param)) {
            KLog.d("系统繁忙"+c);
            listener.onFailed("");
            return;
        }
        OLD_PARAMS=param;

        if (Utils.isHasNet(context)) {
            // These five commands run without a valid user; any other command needs a login first.
            if(!"1047".equals(c)&& !"1069".equals(c)&&!"1072".equals(c)&&!"1046".equals(c)&&!"1050".equals(c)&& !UserBizInfo.instance().isValid()){
                listener.onFailed("");
                Utils.goLogin((Activity) context);
                return;
            }
            //判断是否是违禁词或者文案，直接过滤
            if(BanManager.getInstance().isSensitiveWord()&&param.equals(BanManager.getInstance().getSensitiveWord())){
                Toaster.show("请调整文案后重试");
                listener.onFailed("");
                return;
            }
            // The t value here is currentTimeMillis, not the time label that httpRequest6 and
            // writeRequest use.
            RxHttp.postJson("/aippt/api/c=" + c + "&v=3.0&a=andczl&t=" + com.quarolin.baseutils.utils.TimeUtil.currentTimeMillis())
                    .setDomainToPptUrlIfAbsent()
                    .add("cmd", RxHttpUtils.getPptCmdStr(c))
                    .add("param", GsonUtils.jsonToBean(param,HashMap.class))
                    .toObservableString()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        try {
                            ChatInfo chatInfo = GsonUtils.jsonToBean(result, ChatInfo.class);
                            if (null != chatInfo) {
                                if (chatInfo.message != null && chatInfo.message.contains("illegalTexts")) {//违禁词判断
                                    List<String> illegalTexts = GsonUtils.jsonToBean(chatInfo.message, IllegalBean.class).getIllegalTexts();
                                    BanManager.getInstance().setSensitiveWord(param);
                                    listener.onFailed("200",illegalTexts);
                                    return;
                                }
                                if (chatInfo.data != null && chatInfo.data.getIllegalTexts() != null && chatInfo.data.getIllegalTexts().size() > 0) {
                                    BanManager.getInstance().setSensitiveWord(param);
                                    listener.onFailed("200", chatInfo.data.getIllegalTexts());
                                    return;
                                } else {
                                    BanManager.getInstance().setSensitiveWord("");
                                }
                                // Handled as in writeRequest: code 406 bans the account and stops
                                // further processing.
                                if (chatInfo.code == 406) {
                                    listener.onFailed("");
                                    BanManager.getInstance().banAccount((Activity) context, UserBizInfo.instance().userid);
                                    return;
                                }
                                // An exhausted quota sends a non-VIP user to the VIP center and
                                // shows a toast to a VIP user. It does not return, so the code
                                // check below still chooses the callback.
                                if ("次数已用完".equals(chatInfo.message)) {
                                    if (!ChargeManager.getInstance().isVip()) {
                                        Toaster.show(R.string.trial_procedure);
                                        context.startActivity(new Intent(context, VipCenterActivity.class));
                                    } else {
                                        Toaster.show(chatInfo.message);
                                    }
                                } else if ("用户id不存在".equals(chatInfo.message)) {
                                    Utils.goLogin((Activity) context);
                                    listener.onFailed("您尚未登录，请先登录!");
                                    return;
                                }

                                // For example, code 300 from 1090 fails with the server message,
                                // while from 1091 it succeeds and clears the local ban.
                                if (chatInfo.code != 200&&!(chatInfo.code==300&& "1091".equals(c))) {//1091 返回 300 时也按成功处理
                                    listener.onFailed(chatInfo.message);

                                } else {
                                    clearLocalBan();
                                    listener.onSuccess(result);
                                }
                            } else {
                                // A body that parses to null counts as success and also lifts a
                                // local ban.
                                clearLocalBan();
                                listener.onSuccess(result);
                            }
                        } catch (Exception e) {
                            listener.onFailed("");
                            e.printStackTrace();
                        }

                    }, throwable -> {
                        // Retries up to the caller's callMax, not always MAX_REPEAT_TIMES.
                        if (call < callMax) {
                            pptRequest(context, c, param, call + 1, callMax, listener);
                        } else {
                            listener.onFailed("999", "数据获取失败");
                        }
                    });

        } else {
            listener.onFailed("500", "没有网络,请联网");
        }
    }

    /**
     * Tools path with no repeat check and no login check. It still overwrites OLD_PARAMS, so a
     * writeRequest or pptRequest with the same param within 800 ms afterwards can be dropped.
     * There is no retry.
     */
    public static void extractRequest(Context context, String c, String param, int call, BizCallBackListener listener) {
        OLD_PARAMS=param;
        if (Utils.isHasNet(context)) {
            //判断是否是违禁词或者文案，直接过滤
            if(BanManager.getInstance().isSensitiveWord()&&param.equals(BanManager.getInstance().getSensitiveWord())){
                Toaster.show("请调整文案后重试");
                listener.onFailed("");
                return;
            }
            // Uses the PPT command builder and domain setter on the tools path, with t placed
            // before a.
            RxHttp.postJson("/tools/api/c=" + c + "&v=3.0&t=" + com.quarolin.baseutils.utils.TimeUtil.currentTimeMillis() + "&a=andczl")
                    .setDomainToPptUrlIfAbsent()
                    .add("cmd", RxHttpUtils.getPptCmdStr(c))
                    .add("param", GsonUtils.jsonToBean(param,HashMap.class))
                    .toObservableString()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        try {
                            ChatInfo chatInfo = GsonUtils.jsonToBean(result, ChatInfo.class);
                            if (null != chatInfo) {
                                if (chatInfo.message != null && chatInfo.message.contains("illegalTexts")) {//违禁词判断
                                    List<String> illegalTexts = GsonUtils.jsonToBean(chatInfo.message, IllegalBean.class).getIllegalTexts();
                                    BanManager.getInstance().setSensitiveWord(param);
                                    listener.onFailed("200",illegalTexts);
                                    return;
                                }
                                if (chatInfo.data != null && chatInfo.data.getIllegalTexts() != null && chatInfo.data.getIllegalTexts().size() > 0) {
                                    BanManager.getInstance().setSensitiveWord(param);
                                    listener.onFailed("200", chatInfo.data.getIllegalTexts());
                                    return;
                                } else {
                                    BanManager.getInstance().setSensitiveWord("");
                                }
                                if (chatInfo.code == 406) {
                                    listener.onFailed("");
                                    BanManager.getInstance().banAccount((Activity) context, UserBizInfo.instance().userid);
                                    return;
                                }
                                if ("次数已用完".equals(chatInfo.message)) {
                                    if (!ChargeManager.getInstance().isVip()) {
                                        Toaster.show(R.string.trial_procedure);
                                        context.startActivity(new Intent(context, VipCenterActivity.class));
                                    } else {
                                        Toaster.show(chatInfo.message);
                                    }
                                } else if ("用户id不存在".equals(chatInfo.message)) {
                                    Utils.goLogin((Activity) context);
                                    listener.onFailed("您尚未登录，请先登录!");
                                    return;
                                }

                                // Only code 200 succeeds here; the 300 case that pptRequest
                                // accepts for 1091 does not apply.
                                if (chatInfo.code == 200) {
                                    clearLocalBan();
                                    listener.onSuccess(result);
                                } else {
                                    listener.onFailed(chatInfo.message);
                                }
                            } else {
                                clearLocalBan();
                                listener.onSuccess(result);
                            }
                        } catch (Exception e) {
                            listener.onFailed("");
                            e.printStackTrace();
                        }

                    }, throwable -> {
                        // Every transport error fails at once with this single-argument message.
                        listener.onFailed("不支持此平台,数据获取失败");
                    });

        } else {
            listener.onFailed("500", "没有网络,请联网");
        }
    }

    /**
     * Acts only while AppConfig.isBan is set. It always clears the flag, but deletes the stored
     * ban record and posts a userinfo refresh under the "refresh" tag only when a record exists
     * for the current user id.
     */
    private static void clearLocalBan() {
        if (AppConfig.isBan) {//判断当前被封，但是接口返回正常，清除被封缓存
            BanInfo banInfo = BanManager.getInstance().getBanAccount(UserBizInfo.instance().userid);
            AppConfig.isBan = false;
            if (null != banInfo) {
                BanManager.getInstance().clearBanAccount(UserBizInfo.instance().userid);
                RxBus.get().post("refresh", new RefreshEvent("userinfo"));
            }
        }
    }
}
