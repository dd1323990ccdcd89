/*
 * Collects an account from WeChat, QQ or Xiaomi and hands it to ThirdPartLogin, whose answer
 * closes the screen or shows the error. Each login click goes through afterConsent, which reads
 * the shared isAgree flag. WeChat and QQ go through the Umeng share SDK, and the profile comes
 * back in umAuthListener.onComplete. Xiaomi goes through MiCommplatform, and the result comes back
 * in finishLoginProcess. Both paths fill a ParamsInfos and call loginByThird with this activity as
 * the callback, so onSuccess or onFailed ends the flow.
 */
package com.velleria.czl.aiui.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.velleria.czl.AppConfig;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseVBActivity;
import com.velleria.czl.aiui.dialog.BaseDialog2;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.databinding.ActivityLoginBinding;
import com.velleria.czl.manager.ThirdPartLogin;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.Utils;
import com.hwangjr.rxbus.RxBus;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnLoginProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;
import com.quarolin.baseutils.utils.ToastUtil;

import java.util.Map;

/**
 * Login entry: WeChat, QQ and (on the xiaomi2 channel) Xiaomi accounts, and the way to the phone +
 * SMS login of MobileLoginActivity. Every login needs the privacy consent first; without it the
 * consent dialog opens and, once agreed, the chosen login goes on.
 */
public class LoginActivity extends BaseVBActivity<ActivityLoginBinding> implements ThirdPartLogin.OnCallBackTwoResult,
        OnLoginProcessListener {

    /**
     * Starts false, so the first third-party login goes through the consent dialog unless the
     * check box was tapped first. Change it only through setAgree so the check box image stays in
     * step.
     */
    boolean isAgree = false;
    UMShareAPI mShareAPI;

    /**
     * Login results may arrive on a worker thread; the screen is updated and closed on the main
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void initView() {
        mShareAPI = UMShareAPI.get(this);
        Utils.UMInit(this);
        // The Xiaomi account login is offered on the xiaomi2 channel only.
        if (AppConfig.df != null && AppConfig.df.equals("xiaomi2")) {
            getBinding().xiaomi.setVisibility(View.VISIBLE);
        } else {
            getBinding().xiaomi.setVisibility(View.GONE);
        }
        getBinding().mChoiceIv.setOnClickListener(this::onViewClicked);
        getBinding().userStatement.setOnClickListener(this::onViewClicked);
        getBinding().privacy.setOnClickListener(this::onViewClicked);
        getBinding().mobile.setOnClickListener(this::onViewClicked);
        getBinding().mOneLoginLl.setOnClickListener(this::onViewClicked);
        getBinding().wx.setOnClickListener(this::onViewClicked);
        getBinding().qq.setOnClickListener(this::onViewClicked);
        getBinding().xiaomi.setOnClickListener(this::onViewClicked);
    }

    private void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.m_choice_iv) {
            setAgree(!isAgree);
        } else if (viewId == R.id.user_statement) {
            HelpActivity.startThis(this, "用户服务条款", Utils.getUserStatementUrl());
        } else if (viewId == R.id.privacy) {
            HelpActivity.startThis(this, getString(R.string.app_name) + "隐私政策", Utils.getPricacyUrl());
        } else if (viewId == R.id.mobile || viewId == R.id.m_one_login_ll) {
            // Phone logins (SMS code) are done on MobileLoginActivity, which asks for the consent
            // itself.
            startActivity(new Intent(this, MobileLoginActivity.class));
            // The login screen closes once the phone login opens, so backing out of the phone
            // login does not return here.
            finish();
        } else if (viewId == R.id.wx) {
            afterConsent(() -> {
                mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                // Tells subscribers of the "refresh" tag that a login is under way; onError and
                // onCancel post "hide_logining" to undo it.
                RxBus.get().post("refresh", new RefreshEvent("logining"));
            });
        } else if (viewId == R.id.qq) {
            afterConsent(() -> {
                mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, umAuthListener);
                RxBus.get().post("refresh", new RefreshEvent("logining"));
            });
        } else if (viewId == R.id.xiaomi) {
            // This activity is also the OnLoginProcessListener, so the SDK answers in
            // finishLoginProcess.
            afterConsent(() -> MiCommplatform.getInstance().miLogin(LoginActivity.this, LoginActivity.this, 0, "mi_sdk", null));
        }
    }

    /**
     * Runs the login at once when the consent is given, otherwise after the user agrees in the
     * consent dialog.
     */
    private void afterConsent(Runnable login) {
        if (isAgree) {
            login.run();
            return;
        }
        DialogHelper.consentToPrivacy(this, new BaseDialog2.OnClickListener() {
            @Override
            public void onClick(BaseDialog2 dialog, View view) {
                // Agreeing in the dialog also ticks the check box, so later logins skip the
                // dialog.
                setAgree(true);
                login.run();
            }
        });
    }

    private void setAgree(boolean agree) {
        isAgree = agree;
        // Keeps the field and the check box image in step; nothing else changes the image.
        getBinding().mChoiceIv.setImageResource(agree ? R.mipmap.icon_choice_blue : R.mipmap.icon_unchoose);
    }

    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            ParamsInfos paramsInfos = new ParamsInfos();
            // A platform name containing "wx" takes the WeChat branch, and any other platform is
            // treated as QQ. WeChat uses unionid as the account id and QQ uses uid. The password
            // is that id with a fixed suffix appended.
            if (platform.getName().contains("wx")) {
                paramsInfos.authtype = "weixin";
                paramsInfos.authpassword = data.get("unionid") + "velleria";
                paramsInfos.authunionid = data.get("unionid");
            } else {
                paramsInfos.authtype = "qq";
                paramsInfos.authpassword = data.get("uid") + "velleria";
                paramsInfos.authunionid = data.get("uid");
            }
            paramsInfos.authname = data.get("name");
            paramsInfos.name = data.get("name");
            // Only the exact value "男" maps to "m"; any other gender, or a missing one, maps to
            // "f".
            paramsInfos.sex = "男".equals(data.get("gender")) ? "m" : "f";
            paramsInfos.qq = "";
            paramsInfos.telephone = "";
            paramsInfos.weixin = "";
            paramsInfos.email = "";
            paramsInfos.photo = data.get("iconurl");
            // The loading dialog stays up until onSuccess or onFailed dismisses it.
            showDialog("登录中...");
            ThirdPartLogin.instance(LoginActivity.this).loginByThird(paramsInfos, LoginActivity.this);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            RxBus.get().post("refresh", new RefreshEvent("hide_logining"));
            // Only the "app not installed" error gets a toast; any other error or a null message
            // just hides the login indicator.
            if (throwable != null && throwable.getMessage() != null && throwable.getMessage().contains("没有安装应用")) {
                if (share_media.getName().contains("wx")) {
                    ToastUtil.show(LoginActivity.this, "请先安装微信！");
                } else if (share_media.getName().equals("qq")) {
                    ToastUtil.show(LoginActivity.this, "请先安装QQ！");
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            RxBus.get().post("refresh", new RefreshEvent("hide_logining"));
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to UMShareAPI, which passes the platform's authorization answer on to
        // umAuthListener; without this, WeChat and QQ logins get no answer.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess() {
        mHandler.post(() -> {
            // Stored like MobileLoginActivity does after a login.
            SPUtils.put("version", Utils.getVersionCode());
            dismissDialog();
            // Closing the screen after a successful login returns the user to whatever screen
            // opened it.
            finish();
        });
    }

    @Override
    public void onFailed(String msg) {
        mHandler.post(() -> {
            dismissDialog();
            Toast.makeText(LoginActivity.this, "登录失败，请稍候重试:" + msg, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
        switch (code) {
            // -3007 is the only code that goes on to the server login. The session id is sent as
            // the password and the uid as the account id.
            case -3007:
                ParamsInfos paramsInfos = new ParamsInfos();
                paramsInfos.authtype = "xiaomi";
                paramsInfos.authname = miAccountInfo.getNickName();
                paramsInfos.authpassword = miAccountInfo.getSessionId();
                paramsInfos.authunionid = miAccountInfo.getUid();
                paramsInfos.name = miAccountInfo.getNickName();
                paramsInfos.sex = "m";
                paramsInfos.qq = "";
                paramsInfos.telephone = "";
                paramsInfos.weixin = "";
                paramsInfos.email = "";
                paramsInfos.photo = miAccountInfo.getHeadImg();
                ThirdPartLogin.instance(this).loginByThird(paramsInfos, this);
                // The uid is stored as soon as the request is sent, before its answer arrives.
                SPUtils.put("xiaomi_uid", miAccountInfo.getUid());
                break;
            case -1001:
                Toast.makeText(this, "点太快了,请休息一下", Toast.LENGTH_SHORT).show();
                break;
            case -4002:
                Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
                break;
            // Any other code is shown to the user as a raw number.
            default:
                Toast.makeText(this, "返回码:" + code, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token clears every pending runnable of mHandler, so a late onSuccess or onFailed
        // cannot finish or toast on a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        // Dismisses a loading dialog still showing so it does not outlive the window.
        dismissDialog();
    }
}
