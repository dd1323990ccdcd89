package com.velleria.czl.network;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.velleria.czl.AppConfig;
import com.velleria.czl.AppInfo;
import com.velleria.czl.aiui.dialog.BaseDialog;
import com.velleria.czl.aiui.dialog.BaseDialog2;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.aiui.fragment.main.MineFragment;
import com.velleria.czl.manager.BanManager;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.manager.bean.BanInfo;
import com.velleria.czl.network.action.ApiCodeHandler;
import com.velleria.czl.network.bean.ChatInfo;
import com.velleria.czl.network.bean.CheckRsp;
import com.velleria.czl.network.bean.IllegalBean;
import com.velleria.czl.network.bean.NetBean;
import com.velleria.czl.network.bean.TWData;
import com.velleria.czl.network.bean.TwRsp;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.rxhttp.RxHttpUtils;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.LogUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.hjq.toast.Toaster;
import com.hwangjr.rxbus.RxBus;
import com.socks.library.KLog;
import com.quarolin.baseutils.utils.TimeUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;
import rxhttp.RxHttpJsonParam;

public class TwRequestUtils {

    /**
     * Last payload string that passed the duplicate-submit guard in tweetRequest and
     * tweetRequestCVAT. Both methods read and overwrite this single field, and the guard ignores
     * the command code apart from its exemptions, so the same payload sent twice in quick
     * succession is blocked even when the second call uses a different non-exempt code.
     */
    private static String OLD_PARAMS = "";
    private static final int MAX_REPEAT_TIMES = 5;

    /**
     * Serializes the bean with GsonUtils and runs the full string-based tweetRequest, passing
     * repeatTimes 0.
     */
    public static Disposable tweetRequest(Context context, String c, Object o, BizCallBackListener bizCallBackListener) {
        return tweetRequest(context, c, GsonUtils.beanToJson(o), 0, bizCallBackListener);
    }

    /**
     * Serializes the bean with GsonUtils and delegates to the string-based tweetRequestCVAT with
     * repeatTimes 0, so the same guard and reply handling apply.
     */
    public static Disposable tweetRequestCVAT(Context context, String c, Object o, BizCallBackListener bizCallBackListener) {
        return tweetRequestCVAT(context, c, GsonUtils.beanToJson(o), 0, bizCallBackListener);
    }

    /**
     * Order of steps: duplicate guard, network check, login and membership checks, flagged-payload
     * check, then the request. A refusal before the request returns null; otherwise the returned
     * Disposable can be handed to dispose to drop the reply. With no network the listener is told
     * and null is returned as well, since subscribe is never assigned.
     */
    public static Disposable tweetRequest(Context context, String c, String param, int repeatTimes, BizCallBackListener bizCallBackListener) {

        Disposable subscribe = null;

        // 短时间内重复提交相同参数时拦截
        if ("1185".equals(c) || !Utils.isFastDoubleClick(800) || StringUtil.isEmpty(OLD_PARAMS) || !OLD_PARAMS.equals(param)) {
            // Stored before the network, login and flagged-payload checks, so a call refused by
            // those later checks still becomes the payload the next call is compared with. Command
            // 1185 is never blocked but still overwrites the field.
            OLD_PARAMS = param;
        } else {
            // Blocked branch, reached when Utils.isFastDoubleClick(800) returns true and the
            // non-empty stored payload equals this one: the listener gets "系统繁忙" and nothing is
            // sent.
            KLog.d("系统繁忙：： " + param);
            bizCallBackListener.onFailed("系统繁忙");
            return null;
        }

        if (Utils.isHasNet(context)) {
            // Only commands outside this list need a valid logged-in user; the listed codes go out
            // even without one.
            if (!"1185".equals(c) && !"1077".equals(c) && !"1086".equals(c) && !"1088".equals(c) && !"1069".equals(c) && !"1197".equals(c) && !"1093".equals(c) && !"1081".equals(c) && !"1076".equals(c)) {
                if (!UserBizInfo.instance().isValid()) {
                    bizCallBackListener.onFailed("");
                    // The context is cast to Activity for the login screen, so a caller reaching
                    // this branch must pass an Activity or the cast throws.
                    Utils.goLogin((Activity) context);
                    return null;
                } else if ("1036".equals(c) || "10361".equals(c) || "1034".equals(c) || "1041".equals(c) || "1042".equals(c) || "10421".equals(c)) {
                    // For these commands a non-member is stopped only when MineFragment.VIDEO_TIME
                    // is below 1; a member, or a non-member with VIDEO_TIME of 1 or more,
                    // proceeds. A refused user is sent to the membership page in mode 0.
                    if (!ChargeManager.getInstance().isVip() && MineFragment.VIDEO_TIME < 1) {
                        Utils.goVipCenter(context, 0);
                        bizCallBackListener.onFailed("请开通会员");
                        return null;
                    }
                }
            }

            // When BanManager holds a payload the server flagged earlier, an exact resend of that
            // same string is refused locally with a toast and an empty failure, without a request.
            // Any change to the text makes the strings differ and lets the call through.
            if (BanManager.getInstance().isSensitiveWord() && param.equals(BanManager.getInstance().getSensitiveWord())) {
                Toaster.show("请调整文案后重试");
                bizCallBackListener.onFailed("");
                return null;
            }

            // The path carries the command, version 3.0, the current time in seconds and the
            // platform tag, so each call builds a fresh path. The tuiwen domain is applied only
            // when no domain is set already.
            RxHttpJsonParam post = RxHttp.postJson("/tuiwen/tts/api/c=" + c + "&v=3.0&t=" + TimeUtil.currentTimeSecond() + "&a=andczl").setDomainToTuiWenUrlIfAbsent();
            // The body holds the command string RxHttpUtils derives from c, plus the param field
            // built below.
            post.add("cmd", RxHttpUtils.getTweetCmdStr(c));

            // Shape of the param field: an empty string sends JSON null; text starting with '{' is
            // parsed into a HashMap so it goes out as a nested object, e.g. {"id":5} arrives as an
            // object with key id rather than a quoted string; any other text is sent as a plain
            // string.
            if (StringUtil.isEmpty(param)) {
                post.add("param", null);
            } else {
                if (param.startsWith("{")) {
                    post.add("param", GsonUtils.jsonToBean(param, HashMap.class));
                } else {
                    post.add("param", param);
                }
            }

            // Replies are observed on the main thread, so every listener call below, and the
            // navigation and dialog calls, run on the UI thread.
            subscribe = post
                    .toObservableString()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        try {
                            // Two commands skip the envelope handling: 1185 gets only the data
                            // field of a NetBean, and 1017 gets the raw response text. Neither
                            // touches the flagged-payload record or the local ban state.
                            if ("1185".equals(c)) {
                                bizCallBackListener.onSuccess(GsonUtils.jsonToBean(response, NetBean.class).getData());
                            } else if ("1017".equals(c)) {
                                bizCallBackListener.onSuccess(response);
                            } else {
                                // Generic envelope path. failed records that the listener already
                                // received a one-argument failure, so the last step does not send
                                // a second one.
                                int code;
                                String msg = "";
                                ChatInfo data = null;
                                boolean failed = false;
                                try {
                                    JSONObject jobj = new JSONObject(response);
                                    // getInt and getString throw when code, message or data is
                                    // missing or of the wrong type, which moves control to the
                                    // fallback in the catch below; code therefore gets a value
                                    // there, or the whole reply ends in the outer catch.
                                    code = jobj.getInt("code");
                                    msg = jobj.getString("message");

                                    String dataNew = jobj.getString("data");

                                    data = GsonUtils.jsonToBean(dataNew, ChatInfo.class);

                                    // 405 reports the server message at once and marks the call
                                    // failed; processing continues, so the flagged-text and
                                    // ban-state steps below still run.
                                    if (405 == code) {
                                        bizCallBackListener.onFailed(msg);
                                        failed = true;
                                    }
                                    // The two quota messages open the membership page, in mode 1
                                    // for members and mode 0 for others, and report the message
                                    // unless 405 has already failed the call.
                                    if ("剩余图片张数不足".equals(msg) || "剩余视频时长不足".equals(msg)) {
                                        if (ChargeManager.getInstance().isVip())
                                            Utils.goVipCenter(context, 1);
                                        else
                                            Utils.goVipCenter(context, 0);

                                        if (!failed)
                                            bizCallBackListener.onFailed(msg);
                                        failed = true;
                                    }

                                } catch (Exception e) {
                                    // Fallback when the strict read fails: map the whole reply
                                    // onto ChatInfo and take code, message and data from it; if
                                    // Gson yields null, read only code from the JSON, and a throw
                                    // there lands in the outer catch as an empty failure.
                                    ChatInfo chatInfo = GsonUtils.jsonToBean(response, ChatInfo.class);
                                    if (chatInfo != null) {
                                        code = chatInfo.code;
                                        msg = chatInfo.message;
                                        data = chatInfo.data;
                                    } else {
                                        JSONObject jobj = new JSONObject(response);
                                        code = jobj.getInt("code");
                                    }
                                }

                                // Flagged-text handling runs for every code, 200 included. A
                                // message that itself contains illegalTexts is parsed as an
                                // IllegalBean; otherwise the texts come from data. Either way this
                                // exact param string is stored, so an identical resend is refused
                                // before sending, and the texts go out through the two-argument
                                // failure with "200". A reply with code 200 and flagged texts
                                // therefore yields this failure and the success call below. Any
                                // reply without flagged texts clears the stored string.
                                if (msg != null && msg.contains("illegalTexts")) {
                                    BanManager.getInstance().setSensitiveWord(param);
                                    bizCallBackListener.onFailed("200", GsonUtils.jsonToBean(msg, IllegalBean.class).getIllegalTexts());
                                } else if (data != null && data.getIllegalTexts() != null && !data.getIllegalTexts().isEmpty()) {
                                    BanManager.getInstance().setSensitiveWord(param);
                                    bizCallBackListener.onFailed("200", data.getIllegalTexts());
                                } else {
                                    BanManager.getInstance().setSensitiveWord("");
                                }

                                // Here code 406 is handled as an account ban: the listener gets an
                                // empty failure and BanManager records the ban for the current
                                // user id. The context must be an Activity.
                                if (code == 406) {
                                    bizCallBackListener.onFailed("");
                                    BanManager.getInstance().banAccount((Activity) context, UserBizInfo.instance().userid);
                                } else if ("用户id不存在".equals(msg)) {
                                    Utils.goLogin((Activity) context);
                                    bizCallBackListener.onFailed("您尚未登录，请先登录!");
                                } else {
                                    if (AppConfig.isBan) { //本地做封自己号处理
                                        // The flag is reset before the lookup, so the local ban
                                        // record is checked once per setting of the flag; when a
                                        // record exists it is removed and a userinfo refresh event
                                        // is posted on RxBus.
                                        BanInfo banAccount = BanManager.getInstance().getBanAccount(UserBizInfo.instance().userid);
                                        AppConfig.isBan = false;
                                        if (banAccount != null) {
                                            BanManager.getInstance().clearBanAccount(UserBizInfo.instance().userid);
                                            RxBus.get().post("refresh", new RefreshEvent("userinfo"));
                                        }
                                    }

                                    // Only code 200 is success, and the listener gets the whole
                                    // response string to parse itself; any other code reports the
                                    // server message unless an earlier step already failed the
                                    // call.
                                    if (code == 200)
                                        bizCallBackListener.onSuccess(response);
                                    else if (!failed)
                                        bizCallBackListener.onFailed(msg);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while handling the reply, including one thrown by the
                            // listener, becomes an empty failure.
                            bizCallBackListener.onFailed("");
                            e.printStackTrace();
                        }
                    }, t -> {
                        // Transport or HTTP errors call the listener twice, first the two-argument
                        // form with "999" and then the one-argument form, so listeners receive
                        // both.
                        bizCallBackListener.onFailed("999", "数据获取失败");
                        bizCallBackListener.onFailed("数据获取失败");
                    });
        } else {
            // No network: both failure forms are called, the first with code "500", and no request
            // is made.
            bizCallBackListener.onFailed("500", "没有网络,请联网");
            bizCallBackListener.onFailed("没有网络,请联网");
        }

        return subscribe;

    }

    /**
     * Map-based variant: no duplicate guard, only 1185 and 1077 exempt from login, and no
     * Disposable returned, so the reply cannot be cancelled. Unlike tweetRequest it turns codes
     * 406, 407 and 408 into dialogs rather than an account ban.
     */
    public static void tweetRequest2(Context context, String c, Map<String, Object> param, BizCallBackListener bizCallBackListener) {

        if (Utils.isHasNet(context)) {
            if (!"1185".equals(c) && !"1077".equals(c)) {
                if (!UserBizInfo.instance().isValid()) {
                    bizCallBackListener.onFailed("");
                    Utils.goLogin((Activity) context);
                    return;
                } else if ("1036".equals(c) || "10361".equals(c) || "1034".equals(c) || "1041".equals(c) || "1042".equals(c) || "10421".equals(c)) {
                    if (!ChargeManager.getInstance().isVip() && MineFragment.VIDEO_TIME < 1) {
                        Utils.goVipCenter(context, 0);
                        bizCallBackListener.onFailed("请开通会员");
                        return;
                    }
                }
            }

            // The flagged-payload check compares the Gson serialization of the map, so it matches
            // only when the map serializes to exactly the string stored after an earlier flagged
            // reply, key order included.
            if (BanManager.getInstance().isSensitiveWord() && TextUtils.equals(GsonUtils.beanToJson(param), BanManager.getInstance().getSensitiveWord())) {
                Toaster.show("请调整文案后重试");
                bizCallBackListener.onFailed("");
                return;
            }

            RxHttpJsonParam post = RxHttp.postJson("/tuiwen/tts/api/c=" + c + "&v=3.0&t=" + TimeUtil.currentTimeSecond() + "&a=andczl").setDomainToTuiWenUrlIfAbsent();
            post.add("cmd", RxHttpUtils.getTweetCmdStr(c));
            // The map is sent as a nested object; there is none of the null or plain-string
            // handling of the string variants.
            post.add("param", param);

            post.toObservableString()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        try {
                            if ("1185".equals(c)) {
                                bizCallBackListener.onSuccess(GsonUtils.jsonToBean(response, NetBean.class).getData());
                            } else if ("1017".equals(c)) {
                                bizCallBackListener.onSuccess(response);
                            } else {
                                int code;
                                String msg = "";
                                ChatInfo data = null;
                                boolean failed = false;
                                try {
                                    JSONObject jobj = new JSONObject(response);
                                    code = jobj.getInt("code");
                                    msg = jobj.getString("message");

                                    String dataNew = jobj.getString("data");

                                    data = GsonUtils.jsonToBean(dataNew, ChatInfo.class);

                                    if (405 == code) {
                                        bizCallBackListener.onFailed(msg);
                                        failed = true;
                                    }
                                    // The quota codes are tested on the top-level code and then on
                                    // the code inside data, so a 200 envelope whose data carries
                                    // 406 still shows the dialog and then succeeds. These dialogs
                                    // do not set failed, so a non-200 top-level code also reports
                                    // the message at the end.
                                    if (406 == code || (data != null && 406 == data.code)) { // 剩余图片张数不足时
                                        if (ChargeManager.getInstance().isVip()) {
                                            // Members are offered the top-up pack (mode 1) and
                                            // non-members membership (mode 0); cancelling does
                                            // nothing.
                                            DialogHelper.showYesNoDialog(context, "提示", "剩余图片张数不足，可选择购买加油包生成完整视频", "购买加油包", "取消", new BaseDialog.IDialogListener() {
                                                @Override
                                                public void onDialogConfirm() {
                                                    Utils.goVipCenter(context, 1);
                                                }

                                                @Override
                                                public void onDialogCancel() {

                                                }
                                            });

                                        } else {
                                            DialogHelper.showYesNoDialog(context, "提示", "剩余图片张数不足，可选择开通会员生成完整视频", "开通会员", "取消", new BaseDialog.IDialogListener() {
                                                @Override
                                                public void onDialogConfirm() {
                                                    Utils.goVipCenter(context, 0);
                                                }

                                                @Override
                                                public void onDialogCancel() {

                                                }
                                            });
                                        }

                                    } else if (407 == code || (data != null && 407 == data.code)) {
                                        if (ChargeManager.getInstance().isVip()) {

                                            // Buy the top-up pack: dismiss and open the membership
                                            // page in mode 1.
                                            BaseDialog2.OnClickListener listener1 = (dialog, v) -> {
                                                dialog.dismiss();
                                                Utils.goVipCenter(context, 1);
                                            };

                                            // Make a partial video: puts createPortion=true into
                                            // the caller's own map and resends through
                                            // tweetRequest2 with the same listener, so the map
                                            // stays changed and the listener can get a second
                                            // round of callbacks.
                                            BaseDialog2.OnClickListener listener2 = new BaseDialog2.OnClickListener<View>() {
                                                @Override
                                                public void onClick(BaseDialog2 dialog, View v) {
                                                    dialog.dismiss();
                                                    param.put("createPortion", true);
                                                    tweetRequest2(context, c, param, bizCallBackListener);
                                                }
                                            };

                                            // Cancel only dismisses; the dialog makes no listener
                                            // call.
                                            BaseDialog2.OnClickListener listener3 = new BaseDialog2.OnClickListener<View>() {
                                                @Override
                                                public void onClick(BaseDialog2 dialog, View v) {
                                                    dialog.dismiss();
                                                }
                                            };
                                            DialogHelper.showTipDialog(context, "提示", "图片资源不足,建议购买加油包制作高质量视频，或使用现有图片制作部分视频(注:效果可能欠佳)。", "购买加油包", "制作部分视频", "取消", listener1, listener2, listener3);

                                        } else {
                                            // Non-members skip the dialog and go straight to the
                                            // membership page in mode 0.
                                            Utils.goVipCenter(context, 0);
                                        }

                                    } else if (408 == code || (data != null && 408 == data.code)) {
                                        // 408 follows the same member and non-member split as 406,
                                        // with video-time wording.
                                        if (ChargeManager.getInstance().isVip()) {
                                            DialogHelper.showYesNoDialog(context, "提示", "视频时长不足，可选择购买加油包生成完整视频", "购买加油包", "取消", new BaseDialog.IDialogListener() {
                                                @Override
                                                public void onDialogConfirm() {
                                                    Utils.goVipCenter(context, 1);
                                                }

                                                @Override
                                                public void onDialogCancel() {

                                                }
                                            });

                                        } else {
                                            DialogHelper.showYesNoDialog(context, "提示", "视频时长不足，可选择开通会员生成完整视频", "开通会员", "取消", new BaseDialog.IDialogListener() {
                                                @Override
                                                public void onDialogConfirm() {
                                                    Utils.goVipCenter(context, 0);
                                                }

                                                @Override
                                                public void onDialogCancel() {
                                                }
                                            });
                                        }
                                    }

                                } catch (Exception e) {
                                    // Same fallback as in tweetRequest: ChatInfo from the whole
                                    // reply, or only the code read from the JSON, with a throw
                                    // ending in the outer catch.
                                    ChatInfo chatInfo = GsonUtils.jsonToBean(response, ChatInfo.class);
                                    if (chatInfo != null) {
                                        code = chatInfo.code;
                                        msg = chatInfo.message;
                                        data = chatInfo.data;
                                    } else {
                                        JSONObject jobj = new JSONObject(response);
                                        code = jobj.getInt("code");
                                    }
                                }

                                if (msg != null && msg.contains("illegalTexts")) {
                                    // The serialized map, not a raw string, is stored as the
                                    // flagged payload, matching the comparison made before
                                    // sending.
                                    BanManager.getInstance().setSensitiveWord(GsonUtils.beanToJson(param));
                                    bizCallBackListener.onFailed("200", GsonUtils.jsonToBean(msg, IllegalBean.class).getIllegalTexts());
                                } else if (data != null && data.getIllegalTexts() != null && !data.getIllegalTexts().isEmpty()) {
                                    BanManager.getInstance().setSensitiveWord(GsonUtils.beanToJson(param));
                                    bizCallBackListener.onFailed("200", data.getIllegalTexts());
                                } else {
                                    BanManager.getInstance().setSensitiveWord("");
                                }

                                // There is no ban branch here; a 406 reply was already answered
                                // with the dialog above.
                                if ("用户id不存在".equals(msg)) {
                                    Utils.goLogin((Activity) context);
                                    bizCallBackListener.onFailed("您尚未登录，请先登录!");
                                } else {
                                    if (AppConfig.isBan) { //本地做封自己号处理
                                        BanInfo banAccount = BanManager.getInstance().getBanAccount(UserBizInfo.instance().userid);
                                        AppConfig.isBan = false;
                                        if (banAccount != null) {
                                            BanManager.getInstance().clearBanAccount(UserBizInfo.instance().userid);
                                            RxBus.get().post("refresh", new RefreshEvent("userinfo"));
                                        }
                                    }

                                    // Code 200 passes the whole response to onSuccess; other codes
                                    // report the message unless already failed.
                                    if (code == 200)
                                        bizCallBackListener.onSuccess(response);
                                    else if (!failed)
                                        bizCallBackListener.onFailed(msg);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while handling the reply, including one thrown by the
                            // listener, becomes an empty failure.
                            bizCallBackListener.onFailed("");
                            e.printStackTrace();
                        }
                    }, t -> {
                        // Transport errors produce both failure forms, first with "999".
                        bizCallBackListener.onFailed("999", "数据获取失败");
                        bizCallBackListener.onFailed("数据获取失败");
                    });
        } else {
            bizCallBackListener.onFailed("500", "没有网络,请联网");
            bizCallBackListener.onFailed("没有网络,请联网");
        }

    }

    /**
     * Cancels a Disposable returned by the request methods; it accepts the null they return when a
     * call was refused and skips one already disposed.
     */
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Variant sent to the stream domain: the guard exempts 1018 and 1197, there are no login,
     * membership or flagged-payload checks before sending, and the path time comes from AppInfo
     * rather than the local clock. It returns null when blocked or offline.
     */
    public static Disposable tweetRequestCVAT(Context context, String c, String param, int repeatTimes, BizCallBackListener bizCallBackListener) {

        Disposable subscribe = null;

        // 短时间内重复提交相同参数时拦截
        if ("1018".equals(c) || "1197".equals(c) || !Utils.isFastDoubleClick(800) || StringUtil.isEmpty(OLD_PARAMS) || !OLD_PARAMS.equals(param)) {
            // As in tweetRequest, the payload is stored before the network check, so an offline
            // call still becomes the previous payload.
            OLD_PARAMS = param;
        } else {
            KLog.d("系统繁忙：： " + param);
            bizCallBackListener.onFailed("系统繁忙");
            return null;
        }

        if (!Utils.isHasNet(context)) {
            bizCallBackListener.onFailed("500", "没有网络,请联网");
            bizCallBackListener.onFailed("没有网络,请联网");
            return null;
        }

        // The path puts a before t, and t is AppInfo's time difference value; the stream domain is
        // used when no domain is set.
        RxHttpJsonParam post = RxHttp.postJson("/tuiwen/tts/api/c=" + c + "&v=3.0&a=andczl&t=" + AppInfo.getInstance().getTimeDifferenceValue()).setDomainToStreamUrlIfAbsent();
        post.add("cmd", RxHttpUtils.getTweetCmdStr(c));

        // Same param shaping as tweetRequest: empty sends null, text starting with '{' becomes a
        // nested map, other text a string.
        if (StringUtil.isEmpty(param)) {
            post.add("param", null);
        } else {
            if (param.startsWith("{")) {
                post.add("param", GsonUtils.jsonToBean(param, HashMap.class));
            } else {
                post.add("param", param);
            }
        }

        subscribe = post
                .toObservableString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    try {
                        // Every raw reply is logged; for 1038 it is also written to the log file.
                        KLog.e("result：： " + response);
                        if ("1038".equals(c)) {
                            LogUtils.saveLogFile2("requestDeleteWork result==" + response);
                        }
                        // 1018 gets only the NetBean data and the commands 13007, 13005 and 13009
                        // get the raw text; these bypass the envelope, flagged-text and ban-state
                        // steps.
                        if ("1018".equals(c)) {
                            bizCallBackListener.onSuccess(GsonUtils.jsonToBean(response, NetBean.class).getData());
                        } else if ("13007".equals(c) || "13005".equals(c) || "13009".equals(c)) {
                            bizCallBackListener.onSuccess(response);
                        } else {
                            int code;
                            String msg = "";
                            ChatInfo data = null;
                            boolean failed = false;
                            try {
                                JSONObject jobj = new JSONObject(response);
                                code = jobj.getInt("code");
                                msg = jobj.getString("message");
                                String dataNew = jobj.getString("data");
                                data = GsonUtils.jsonToBean(dataNew, ChatInfo.class);

                                // 405 reports the message at once and marks the call failed, while
                                // the later steps still run.
                                if (405 == code) {
                                    bizCallBackListener.onFailed(msg);
                                    failed = true;
                                }
                                if ("剩余图片张数不足".equals(msg) || "剩余视频时长不足".equals(msg)) {
                                    if (ChargeManager.getInstance().isVip())
                                        Utils.goVipCenter(context, 1);
                                    else
                                        Utils.goVipCenter(context, 0);

                                    if (!failed)
                                        bizCallBackListener.onFailed(msg);
                                    failed = true;
                                }

                            } catch (Exception e) {
                                // The fallback re-reads code, message and data strictly, and a
                                // missing key here throws to the outer catch. When data holds an
                                // object, its text starts with '{', so the whole reply is mapped
                                // onto ChatInfo and its fields replace the ones just read.
                                JSONObject jobj = new JSONObject(response);
                                code = jobj.getInt("code");
                                msg = jobj.getString("message");
                                String dataStr = jobj.getString("data");
                                if (dataStr.startsWith("{")) {
                                    ChatInfo chatInfo = GsonUtils.jsonToBean(response, ChatInfo.class);
                                    code = chatInfo.code;
                                    msg = chatInfo.message;
                                    data = chatInfo.data;
                                }

                            }

                            if (msg != null && msg.contains("illegalTexts")) {
                                BanManager.getInstance().setSensitiveWord(param);
                                bizCallBackListener.onFailed("200", GsonUtils.jsonToBean(msg, IllegalBean.class).getIllegalTexts());
                            } else if (data != null && data.getIllegalTexts() != null && !data.getIllegalTexts().isEmpty()) {
                                BanManager.getInstance().setSensitiveWord(param);
                                bizCallBackListener.onFailed("200", data.getIllegalTexts());
                            } else {
                                BanManager.getInstance().setSensitiveWord("");
                            }

                            // 406 bans the account as in tweetRequest; the login branch below
                            // passes the Context to Utils.goLogin without an Activity cast.
                            if (code == 406) {
                                bizCallBackListener.onFailed("");
                                BanManager.getInstance().banAccount((Activity) context, UserBizInfo.instance().userid);
                            } else if ("用户id不存在".equals(msg)) {
                                Utils.goLogin(context);
                                bizCallBackListener.onFailed("您尚未登录，请先登录!");
                            } else {
                                if (AppConfig.isBan) { //本地做封自己号处理
                                    BanInfo banAccount = BanManager.getInstance().getBanAccount(UserBizInfo.instance().userid);
                                    AppConfig.isBan = false;
                                    if (banAccount != null) {
                                        BanManager.getInstance().clearBanAccount(UserBizInfo.instance().userid);
                                        RxBus.get().post("refresh", new RefreshEvent("userinfo"));
                                    }
                                }

                                // Code 400 with the message "生成失败" is reported as a
                                // sensitive-content prompt; other 400 messages and other non-200
                                // codes are reported as they are, unless already failed.
                                if (code == 200) {
                                    bizCallBackListener.onSuccess(response);
                                } else if(code == 400 && !failed){
                                    if(msg.equals("生成失败")){
                                        bizCallBackListener.onFailed("存在敏感，请重新生成!");
                                    }else {
                                        bizCallBackListener.onFailed(msg);
                                    }
                                } else if (!failed) {
                                    bizCallBackListener.onFailed(msg);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while handling the reply becomes an empty failure.
                        bizCallBackListener.onFailed("");
                        e.printStackTrace();
                    }
                }, t -> {
                    // Transport errors produce both failure forms, first with "999".
                    bizCallBackListener.onFailed("999", "数据获取失败");
                    bizCallBackListener.onFailed("数据获取失败");

                });
        return subscribe;
    }

    /**
     * 视频制作之前params重新赋值
     */
    public static Disposable tweetRequestCVAT_V2(Context context, String c, Map<String, Object> params, BizCallBackListener bizCallBackListener) {

        // Returned as null whenever a check below refuses the call. The params are supplemented
        // first, so the caller's map is changed even when the call is then refused.
        Disposable subscribe = null;

        // 这些接口补充背景、描边和配音参数
        if (TextUtils.equals("13011", c)
                || TextUtils.equals("13010", c)
                || TextUtils.equals("13018", c)
                || TextUtils.equals("13008", c)) {

            // For 13011 and 13008 with ratio 1 or 3, the stored video background id and URL from
            // CommonSetting are added. The ratio value must be an Integer for the cast; a missing
            // key skips this step.
            if (TextUtils.equals("13011", c) || TextUtils.equals("13008", c)) {
                if (params != null && params.containsKey("ratio")) {
                    int ratio = (int) params.get("ratio");
                    if (ratio == 1 || ratio == 3) {
                        params.put("bgUniqueId", CommonSetting.instance().getVideoBgUniqueNo());
                        params.put("appendBgUrl", CommonSetting.instance().getVideoBgUrl());
                    }
                }
            }
            if (params != null) {
                // Font settings may sit under fontParam or fontparam; when both exist the
                // lowercase one is read last and wins, and it is then written back under both
                // keys.
                Map fontParamTemp = null;
                if (params.containsKey("fontParam")) {
                    fontParamTemp = (Map) params.get("fontParam");
                }
                if (params.containsKey("fontparam")) {
                    fontParamTemp = (Map) params.get("fontparam");
                }
                // An outline in the stored stroke color at ratio 0.2 is added only when the stroke
                // color differs from the subtitle color; equal colors leave the font map
                // unchanged.
                if (fontParamTemp != null && !TextUtils.equals(CommonSetting.instance().getStrokeColor(), CommonSetting.instance().getSrtColor())) {
                    fontParamTemp.put("outlineColor", CommonSetting.instance().getStrokeColor());
                    fontParamTemp.put("outlineRatio", 0.2f);

                    if (params.containsKey("fontParam")) {
                        params.put("fontParam", fontParamTemp);
                    }
                    if (params.containsKey("fontparam")) {
                        params.put("fontparam", fontParamTemp);
                    }
                }

                // Voice settings follow the same two-spelling rule as the font map.
                Map synthRequestTemp = null;
                if (params.containsKey("synthRequest")) {
                    synthRequestTemp = (Map) params.get("synthRequest");
                }
                if (params.containsKey("synthrequest")) {
                    synthRequestTemp = (Map) params.get("synthrequest");
                }
                if (synthRequestTemp != null) {
                    // 情感配音
                    if (CommonSetting.instance().getIsVoiceEmotion()) {
                        synthRequestTemp.put("isEmotion", "1");
                        synthRequestTemp.put("degree", CommonSetting.instance().getVoiceDegree());
                        synthRequestTemp.put("style", CommonSetting.instance().getVoiceEmotion());
                    } else {
                        synthRequestTemp.put("isEmotion", "0");
                        synthRequestTemp.put("degree", "0");
                        synthRequestTemp.put("style", "0");
                    }

                    if (params.containsKey("synthRequest")) {
                        params.put("synthRequest", synthRequestTemp);
                    }
                    if (params.containsKey("synthrequest")) {
                        params.put("synthrequest", synthRequestTemp);
                    }
                }
            }
        }
        // Network is checked first; then only 1018 and 1077 may go out without a valid user, and
        // the listed commands need membership or VIDEO_TIME of 1 or more.
        if (!Utils.isHasNet(context)) {
            bizCallBackListener.onFailed("500", "没有网络,请联网");
            bizCallBackListener.onFailed("没有网络,请联网");
            return null;
        } else if (!UserBizInfo.instance().isValid() && !"1018".equals(c) && !"1077".equals(c)) {
            bizCallBackListener.onFailed("");
            Utils.goLogin((Activity) context);
            return null;
        } else if ("1036".equals(c) || "10361".equals(c) || "1041".equals(c) || "1042".equals(c) || "10421".equals(c)) {
            if (!ChargeManager.getInstance().isVip() && MineFragment.VIDEO_TIME < 1) {
                Utils.goVipCenter(context, 0);
                bizCallBackListener.onFailed("请开通会员");
                return null;
            }
        }

        // The comparison uses the map after the settings above were added, serialized with Gson.
        // This method never stores a flagged payload itself; it checks the one stored by the 3.0
        // methods and clears it after a handled reply.
        if (BanManager.getInstance().isSensitiveWord() && TextUtils.equals(GsonUtils.beanToJson(params), BanManager.getInstance().getSensitiveWord())) {
            Toaster.show("请调整文案后重试");
            bizCallBackListener.onFailed("");
            return null;
        }

        // Version 9.1 request: RxHttp's parameter assembly is turned off, a separate OkHttp client
        // from RxHttpUtils is used, and a base field from getBaseV9 is added to the body next to
        // cmd and param.
        RxHttpJsonParam post = RxHttp.postJson("/tuiwen/tts/api/c=" + c + "&v=9.1&a=andczl&t=" + AppInfo.getInstance().getTimeDifferenceValue()).setAssemblyEnabled(false).setOkClient(RxHttpUtils.getOkHttpClientV9()).add("base", RxHttpUtils.getBaseV9()).setDomainToTuiWenUrlIfAbsent();
        post.add("cmd", RxHttpUtils.getTweetCmdStr(c));

        post.add("param", params);

        subscribe = post
                .toObservableString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    try {
                        // 1018 and 1017 return early, before logging, CheckRsp parsing and the
                        // ban-state reset at the end; an exception in these two paths gives an
                        // empty failure and stops.
                        if ("1018".equals(c)) {
                            bizCallBackListener.onSuccess(GsonUtils.jsonToBean(response, NetBean.class).getData());
                            return;
                        } else if ("1017".equals(c)) {
                            bizCallBackListener.onSuccess(response);
                            return;
                        }
                    } catch (Exception e) {
                        bizCallBackListener.onFailed("");
                        e.printStackTrace();
                        return;
                    }
                    try {
                        // An empty reply is a failure; any other reply is appended to the log file
                        // before parsing.
                        if (TextUtils.isEmpty(response)) {
                            bizCallBackListener.onFailed("获取数据失败");
                            return;
                        } else {
                            LogUtils.saveLogFile2("V9.0接口----\n" + response);
                        }

                        // CheckRsp reads the outer envelope; its code must be the string "0" to
                        // continue, otherwise its msg is reported and the method stops.
                        CheckRsp checkRsp = GsonUtils.jsonToBean(response, CheckRsp.class);
                        if (checkRsp == null) {
                            bizCallBackListener.onFailed("获取数据失败");
                            return;
                        }
                        if (!"0".equals(checkRsp.getCode())) {
                            bizCallBackListener.onFailed(checkRsp != null ? (checkRsp).getMsg() : "获取数据失败");

                            return;
                        }
                        try {
                            // When data is a non-empty string, the raw response goes out as
                            // success and the method returns, skipping TwRsp parsing and the
                            // ban-state reset. An object, an empty string or any other value falls
                            // through; a JSON error here is only printed.
                            Object data = new JSONObject(response).opt("data");
                            if (data instanceof JSONObject) {
                                Log.e("TAG", "tweetRequestCVAT_V2: 是json");
                            } else if (data instanceof String) {
                                String dataString = (String) data;
                                if (!TextUtils.isEmpty(dataString)) {
                                    bizCallBackListener.onSuccess(response);
                                    return;
                                }
                                Log.e("TAG", "tweetRequestCVAT_V2: 是字符串");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Otherwise data is read as TWData. With no data, ApiCodeHandler still
                        // sees the outer code and message, and the listener gets the TwRsp message
                        // whichever way the handler answers.
                        TwRsp twRsp = GsonUtils.jsonToBean(response, TwRsp.class);
                        TWData twData = twRsp.getData();
                        if (twData == null) {
                            if (ApiCodeHandler.getInstance().handle(context, checkRsp.getCode(), checkRsp.getMsg())) {
                                bizCallBackListener.onFailed(twRsp.getMsg());
                                return;
                            }

                            bizCallBackListener.onFailed(twRsp.getMsg());
                            return;
                        }
                        String realId = twData.getRealId();
                        Log.e("TAG", "tweetRequestCVAT_V2: " + realId);

                        // A non-empty inner code goes to ApiCodeHandler: when handle returns true
                        // the reply counts as success, otherwise the listener gets an empty
                        // failure. An empty inner code means success.
                        String innerCode = twData.getCode();
                        if (!TextUtils.isEmpty(innerCode)) {
                            //处理code
                            if (ApiCodeHandler.getInstance().handle(context, innerCode, twData.getMsg())) {
                                bizCallBackListener.onSuccess(response);
                            } else {
                                bizCallBackListener.onFailed("");
                            }
                        } else {
                            bizCallBackListener.onSuccess(response);
                        }
                    } catch (Exception e) {
                        // An exception in the parsing above reports its message, which may be
                        // null; if the listener throws on that, an empty failure is sent and the
                        // method stops. Otherwise control continues into the reset block below.
                        try {
                            bizCallBackListener.onFailed(e.getMessage());
                        } catch (Exception e1) {
                            bizCallBackListener.onFailed("");
                            e1.printStackTrace();
                            return;
                        }
                    }
                    // Reached after the outcomes of the inner-code step and after a reported
                    // exception, but not after the earlier returns. It clears the flagged payload
                    // and, only for a valid user, runs the same one-time local ban cleanup as the
                    // 3.0 methods.
                    try {
                        BanManager.getInstance().setSensitiveWord("");
                        if (UserBizInfo.instance().isValid() && AppConfig.isBan) { //本地做封自己号处理
                            BanInfo banAccount = BanManager.getInstance().getBanAccount(UserBizInfo.instance().userid);
                            AppConfig.isBan = false;
                            if (banAccount != null) {
                                BanManager.getInstance().clearBanAccount(UserBizInfo.instance().userid);
                                RxBus.get().post("refresh", new RefreshEvent("userinfo"));
                            }
                        }
                    } catch (Exception e) {
                        bizCallBackListener.onFailed("");
                        e.printStackTrace();
                    }
                }, t -> {
                    bizCallBackListener.onFailed("999", "数据获取失败");
                    bizCallBackListener.onFailed("数据获取失败");
                });

        return subscribe;
    }

    /**
     * Photo-tools request with the same 9.1 setup as tweetRequestCVAT_V2 but under
     * /tools/photo/api; it has no duplicate guard, login or flagged-payload check, leaves ban
     * state alone, and returns nothing to cancel.
     */
    public static void tweetRequestTools(Context context, String cmd, Map<String, Object> params, BizCallBackListener bizCallBackListener) {

        if (!Utils.isHasNet(context)) {
            bizCallBackListener.onFailed("500", "没有网络,请联网");
            bizCallBackListener.onFailed("没有网络,请联网");
            return;
        }

        RxHttpJsonParam post = RxHttp.postJson("/tools/photo/api/c=" + cmd + "&v=9.1&a=andczl&t=" + AppInfo.getInstance().getTimeDifferenceValue())
                .setAssemblyEnabled(false)
                .setOkClient(RxHttpUtils.getOkHttpClientV9())
                .add("base", RxHttpUtils.getBaseV9())
                .setDomainToTuiWenUrlIfAbsent();
        post.add("cmd", RxHttpUtils.getTweetCmdStr(cmd));

        post.add("param", params);

        post.toObservableString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    try {
                        if (TextUtils.isEmpty(response)) {
                            bizCallBackListener.onFailed("获取数据失败");
                            return;
                        } else {
                            LogUtils.saveLogFile2("V9.0接口----\n" + response);
                        }

                        CheckRsp checkRsp = GsonUtils.jsonToBean(response, CheckRsp.class);
                        if (checkRsp == null) {
                            bizCallBackListener.onFailed("获取数据失败");
                            return;
                        }
                        if (!"0".equals(checkRsp.getCode())) {
                            // A non-"0" outer code goes to ApiCodeHandler.handleTools: true passes
                            // the server message to the listener, false sends an empty failure.
                            if (ApiCodeHandler.getInstance().handleTools(context, checkRsp.getCode(), checkRsp.getMsg())) {
                                bizCallBackListener.onFailed(checkRsp.getMsg());
                            } else {
                                bizCallBackListener.onFailed("");
                            }
                            return;
                        }

                        TwRsp twRsp = GsonUtils.jsonToBean(response, TwRsp.class);
                        TWData twData = twRsp.getData();
                        // Missing data reports the TwRsp message.
                        if (twData == null) {
                            bizCallBackListener.onFailed(twRsp.getMsg());
                            return;
                        }
                        String realId = twData.getRealId();
                        Log.e("TAG", "tweetRequestTools: " + realId);

                        String innerCode = twData.getCode();
                        if (!TextUtils.isEmpty(innerCode)) {
                            //处理code
                            if (ApiCodeHandler.getInstance().handle(context, innerCode, twData.getMsg()) && !TextUtils.isEmpty(realId)) {
                                bizCallBackListener.onSuccess(response);
                            } else {
                                bizCallBackListener.onFailed(twData.getMsg() != null ? twData.getMsg() : "");
                            }
                        } else {
                            bizCallBackListener.onSuccess(response);
                        }

                    } catch (Exception e) {
                        // Any parsing or listener exception is reported with its message, which
                        // may be null.
                        bizCallBackListener.onFailed(e.getMessage());
                    }
                }, t -> {
                    bizCallBackListener.onFailed("999", "数据获取失败");
                    bizCallBackListener.onFailed("数据获取失败");
                });

    }


}
