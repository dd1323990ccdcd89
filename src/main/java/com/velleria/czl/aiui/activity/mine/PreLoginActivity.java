/*
 * Login entry screen that offers WeChat sign-in through the Umeng share API, a switch to the
 * ordinary login screen, an agreement checkbox and links to the terms and privacy pages. A WeChat
 * tap first makes sure the user has agreed, then asks Umeng for the user's platform info.
 * umAuthListener turns that info into a ParamsInfos and hands it to ThirdPartLogin, which reports
 * back through onSuccess or onFailed. Those post to thirdPartResulthandler, which shows a toast on
 * failure and closes the screen. The activity registers on RxBus in initView and unregisters in
 * onDestroy, and it also closes when a "refresh" event says login is hidden or complete.
 */
package com.velleria.czl.aiui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.dialog.BaseDialog2;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.manager.ThirdPartLogin;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.Utils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.quarolin.baseutils.utils.ToastUtil;

import java.util.Map;

public class PreLoginActivity extends BaseActivity implements View.OnClickListener, ThirdPartLogin.OnCallBackTwoResult {

    ImageView mChoiceIv;
    /**
     * Starts false, so the first WeChat tap always goes through the consent dialog; it flips when
     * mChoiceIv is tapped and is set true when the dialog is confirmed.
     */
    boolean isAgree = false;
    UMShareAPI mShareAPI;

    /**
     * Any exception thrown by startActivity is caught and printed, so callers never see a failed
     * launch.
     */
    public static void startThis(Context context) {
        try {
            context.startActivity(new Intent(context, PreLoginActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);
        findViewById(R.id.exitBtn).setOnClickListener(this);
        findViewById(R.id.sign_weixin_btn).setOnClickListener(this);
        findViewById(R.id.sign_other_btn).setOnClickListener(this);
        findViewById(R.id.user_statement).setOnClickListener(this);
        findViewById(R.id.privacy).setOnClickListener(this);
        mChoiceIv = findViewById(R.id.m_choice_iv);
        mChoiceIv.setOnClickListener(this);
        // Must be set here, before any WeChat tap, because both WeChat branches in onClick call
        // getPlatformInfo on it.
        mShareAPI = UMShareAPI.get(this);
        Utils.UMInit(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exitBtn:
                // The "userinfo" type is not one that onRefresh acts on, so this post reaches
                // other subscribers without making this activity finish itself a second time.
                RxBus.get().post("refresh", new RefreshEvent("userinfo"));
                finish();
                // Called right after finish() so the exit uses the exportclose animation instead
                // of the default one.
                overridePendingTransition(R.anim.exportclose, 0);
                break;

            case R.id.m_choice_iv:
				/* 处理用户是否同意相关协议 */
                if (isAgree) {
                    isAgree = false;
                    mChoiceIv.setImageResource(R.mipmap.icon_unchoose);
                } else {
                    isAgree = true;
                    mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
                }

                break;

            case R.id.sign_other_btn:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.sign_weixin_btn:
                // When the box is unchecked, confirming the consent dialog both ticks the box and
                // starts the WeChat request, so the user does not have to tap twice.
                if (!isAgree) {
                    DialogHelper.consentToPrivacy(this, new BaseDialog2.OnClickListener() {
                        @Override
                        public void onClick(BaseDialog2 baseDialog2, View baseDialogView) {
                            isAgree = true;
                            mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
                            mShareAPI.getPlatformInfo(PreLoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                        }
                    });
                } else
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;

            case R.id.user_statement:
                HelpActivity.startThis(this, "用户服务条款", Utils.getUserStatementUrl());
                break;

            case R.id.privacy:
                HelpActivity.startThis(this, getString(R.string.app_name) + "隐私政策", Utils.getPricacyUrl());
                break;

        }
    }

    @Subscribe(
            tags = {@Tag("refresh")},
            thread = EventThread.MAIN_THREAD
    )
    public void onRefresh(RefreshEvent event) {
        String type = event.type;
        // Both recognised types only close the screen, and any other type is ignored.
        if ("hide_logining".equals(type)) {
            finish();
        } else if ("login_complete".equals(type)) {
            finish();
        }
    }

    private void onThirdLogin(ParamsInfos paramsInfos) {
        // The activity passes itself as the callback, so the result comes back through onSuccess
        // or onFailed below.
        ThirdPartLogin.instance(this).loginByThird(paramsInfos, this);
    }

    @Override
    public void onSuccess() {
        // A message with what 0 makes the handler finish without a toast; a second finish() is
        // then scheduled through postDelayed with 2000.
        Message msg = new Message();
        msg.what = 0;
        thirdPartResulthandler.sendMessage(msg);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },2000);
    }

    @Override
    public void onFailed(String msg) {
        // what 1 together with obj set to the error text makes the handler show the failure toast
        // before it finishes.
        Message message = new Message();
        message.what = 1;
        message.obj = msg;
        thirdPartResulthandler.sendMessage(message);
        finish();
        dismissDialog();
    }

    Handler thirdPartResulthandler = new Handler() {
        // Only what 1 shows a toast, and it reads msg.obj as the failure text; every message,
        // whatever its what, ends with finish().
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String str = (String) msg.obj;
                Toast.makeText(PreLoginActivity.this, "登录失败，请稍候重试:" + str, Toast.LENGTH_SHORT).show();
            }
            finish();
        }
    };

    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
            // Only a platform whose name contains "wx" starts the backend login; any other
            // platform is ignored and the screen stays open.
            if (share_media.getName().contains("wx")) {//微信登陆
                ParamsInfos unionThirdLoginInfo = new ParamsInfos();
                unionThirdLoginInfo.authtype = "weixin";
                unionThirdLoginInfo.authname = map.get("name");
                // The password is the WeChat union id with a fixed suffix added, so the same
                // WeChat account always produces the same password.
                unionThirdLoginInfo.authpassword = map.get("unionid") + "velleria";
                unionThirdLoginInfo.authunionid = map.get("unionid");
                unionThirdLoginInfo.name = map.get("name");
                // Exactly "男" maps to "m"; every other gender value maps to "f".
                unionThirdLoginInfo.sex = map.get("gender").equals("男") ? "m" : "f";
                unionThirdLoginInfo.qq = "";
                unionThirdLoginInfo.telephone = "";
                unionThirdLoginInfo.weixin = "";
                unionThirdLoginInfo.email = "";
                unionThirdLoginInfo.photo = map.get("iconurl");
                onThirdLogin(unionThirdLoginInfo);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            //异常
            if (throwable.getMessage().contains("没有安装应用")) {
                ToastUtil.show(PreLoginActivity.this, "请先安装微信！");
            }
            finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            // Cancelling the WeChat authorisation closes the login screen as well.
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        dismissDialog();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_prelogin;
    }

    @Override
    protected boolean closeVerticalScreen() {
        return false;
    }

}
