/*
 * Runs a login screen that signs users in by phone number with an SMS code, or through WeChat, QQ
 * or Xiaomi accounts. Every click goes through onViewClicked. Results from the SMS request and
 * from ThirdPartLogin come back as Messages to one Handler, which shows toasts, starts the
 * 60-second resend countdown, or dismisses the progress dialog and closes the screen. The shared
 * isAgree flag gates each login button. The code returned by the SMS request is kept in `code` and
 * checked locally against the typed code before loginByPhone is called.
 */
package com.velleria.czl.aiui.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velleria.czl.AppConfig;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.dialog.BaseDialog2;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.manager.ThirdPartLogin;
import com.velleria.czl.network.BizSMSRequest;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.hwangjr.rxbus.RxBus;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnLoginProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;
import com.quarolin.baseutils.utils.RegexUtils;
import com.quarolin.baseutils.utils.ToastUtil;

import java.util.Map;

/**
 * ThirdPartLogin reports the result of a phone or third-party login through onSuccess/onFailed.
 * The Xiaomi SDK reports its result through finishLoginProcess.
 */
public class MobileLoginActivity extends BaseActivity implements ThirdPartLogin.OnCallBackTwoResult,
        OnLoginProcessListener {

    /**
     * Re-read from the phone field on each code or login click. requestSMS and phoneLogin send
     * whatever value it last held.
     */
    String mobile;
    String verifyCode;
    String email;
    String pwd;
    String inviter;

    /**
     * Kept in step with the checkbox icon. It starts false, so the first login attempt raises the
     * consent dialog. It is set by tapping the icon or by confirming the dialog.
     */
    boolean isAgree = false;
    /**
     * Set only from BizSMSRequest's onSuccess. While it is still null, verifyCode.equals(code) is
     * false, so a phone login made before any successful SMS request is rejected, unless the
     * number is the test phone.
     */
    String code;

    /**
     * Seconds still shown on the resend button. It is reset to LEFT_TIME in initView and whenever
     * the countdown runs out.
     */
    private int leftTime;
    private final int LEFT_TIME = 60;

    public final int MSG_PHONE_LOGIN = 2000;
    public final int MSG_FINISH = 0;

    public final int MSG_SEND_MSG_FINISH = 1;
    public final int MSG_SEND_CODE = 2;
    public final int MSG_SEND_MSG = 3;

    /**
     * Built during construction, so it uses the looper of the thread that created the activity.
     * Request and login callbacks post here so that toasts, the dialog and finish() run on that
     * thread.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SEND_MSG:
                    // msg.obj carries the failure text passed in by requestSMS's onFailed.
                    String emsg = (String) msg.obj;
                    Toast.makeText(MobileLoginActivity.this, emsg, Toast.LENGTH_SHORT).show();
                    break;
                case MSG_SEND_CODE:
                    ToastUtil.show(MobileLoginActivity.this, "验证码已发送!");
                    // The countdown starts only after a successful send, so a failed request
                    // leaves the button clickable.
                    startLeftTime();
                    break;
                case MSG_PHONE_LOGIN:
                    SPUtils.put("version", Utils.getVersionCode());
                    phoneLogin();
                    break;
                // A failed login still closes this screen after the error toast.
                case MSG_SEND_MSG_FINISH:
                    String errorMsg = (String) msg.obj;
                    dismissDialog();
                    Toast.makeText(MobileLoginActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case MSG_FINISH:
                    SPUtils.put("version", Utils.getVersionCode());
                    dismissDialog();
                    finish();
                    break;

            }
            // Returning false lets Handler fall through to its own handleMessage, which does
            // nothing for a plain Handler.
            return false;
        }
    });
    private EditText mPhoneEt;
    private EditText mCodeEt;
    private TextView mCodeTv;
    private ImageView mChoiceIv;
    private View mMCodeTv;
    private View mMLoginTv;
    private View mMChoiceIv;
    private View mUserStatement;
    private View mPrivacy;
    private View mMMobileLl;
    private View mWx;
    private View mQq;
    private View mXiaomi;

    /**
     * Ticks once a second while the button is locked. For example, startLeftTime shows 60s. Each
     * tick decrements and shows 59, 58 … 0. The next tick reaches -1, restores the label, resets
     * leftTime to 60 and re-enables the click, so the lock lasts about 61 seconds.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            leftTime--;
            if (leftTime >= 0) {
                mCodeTv.setText("获取验证码(" + String.valueOf(leftTime) + "s)");
                mCodeTv.setTextColor(getResources().getColor(R.color.third_color));
                handler.postDelayed(this, 1000);
            } else {
                mCodeTv.setText("获取验证码");
                leftTime = LEFT_TIME;
                mCodeTv.setClickable(true);
                mCodeTv.setTextColor(getResources().getColor(R.color.red));
            }
        }
    };

    @Override
    protected void initView() {
        // Must run first: the countdown and click handling rely on the fields it fills.
        bindView();
        leftTime = LEFT_TIME;
        mShareAPI = UMShareAPI.get(this);
        Utils.UMInit(this);
        // The Xiaomi button is visible only for the "xiaomi2" build flag. The null check keeps an
        // unset flag from throwing.
        if (AppConfig.df != null && AppConfig.df.equals("xiaomi2")) {
            findViewById(R.id.xiaomi).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.xiaomi).setVisibility(View.GONE);
        }
    }

    UMShareAPI mShareAPI;
    /**
     * Receives the user profile requested by getPlatformInfo for WeChat or QQ and turns it into a
     * third-party login.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            String name = platform.getName();
            ParamsInfos paramsInfos;
            // Only platform names containing "wx" or equal to "qq" produce a login request. Any
            // other platform is silently ignored.
            if (name.contains("wx") || name.equals("qq")) {
                // WeChat names the user by unionid, QQ by uid.
                String id = data.get(name.equals("qq") ? "uid" : "unionid");
                paramsInfos = new ParamsInfos();
                paramsInfos.authtype = name.equals("qq") ? "qq" : "weixin";
                paramsInfos.authname = data.get("name");
                // The password is derived by appending a fixed suffix to the platform id, so the
                // same account always produces the same password.
                paramsInfos.authpassword = id + "velleria";
                paramsInfos.authunionid = id;
                paramsInfos.name = data.get("name");
                // Only the value "男" maps to "m". Anything else, including an empty string, maps
                // to "f".
                paramsInfos.sex = data.get("gender").equals("男") ? "m" : "f";
                paramsInfos.qq = "";
                paramsInfos.telephone = "";
                paramsInfos.weixin = "";
                paramsInfos.email = "";
                paramsInfos.photo = data.get("iconurl");
                onThirdLogin(paramsInfos);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Only the "app not installed" error produces a message. Every other error, and any
            // cancel, leaves the screen without feedback.
            if (throwable.getMessage().contains("没有安装应用")) {
                if (share_media.getName().contains("wx")) {
                    ToastUtil.show(MobileLoginActivity.this, "请先安装微信！");
                } else if (share_media.getName().equals("qq")) {
                    ToastUtil.show(MobileLoginActivity.this, "请先安装QQ！");
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
        }
    };

    /**
     * Dispatches all nine clickable views by id. Every login path validates input or consent first
     * and returns early on failure.
     */
    private void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.m_code_tv) {
            mobile = mPhoneEt.getText().toString();
            if (StringUtil.isEmpty(mobile)) {
                ToastUtil.show(this, "请输入手机号!");
                return;
            }
            if (!RegexUtils.isMobile(mobile)) {
                ToastUtil.show(this, "手机号格式不正确!");
                return;
            }
            // For the test phone number no SMS is sent. Its login later skips the code comparison.
            if (mobile.equals(RegexUtils.getTestPhone())) {
                return;
            }
            requestSMS();
        } else if (viewId == R.id.m_login_tv) {
            verifyCode = mCodeEt.getText().toString();
            mobile = mPhoneEt.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtil.show(this, "请输入手机号!");
                return;
            }
            if (!RegexUtils.isMobile(mobile)) {
                ToastUtil.show(this, "手机号格式不正确!");
                return;
            }
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtil.show(this, "请输入验证码!");
                return;
            }
            // Confirming consent here only sets the flag and ticks the icon. The user must tap
            // login again to continue.
            if (!isAgree) {
                DialogHelper.consentToPrivacy(
                        this,
                        new BaseDialog2.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog2 dialog, View view) {
                                isAgree = true;
                                mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
                            }
                        });
                return;
            }
            // The typed code must match the one stored from the last successful SMS request,
            // except for the test number.
            if (!mobile.equals(RegexUtils.getTestPhone())) {
                if (!verifyCode.equals(code)) {
                    ToastUtil.show(this, "验证码不正确!");
                    return;
                }
            }
            // The progress dialog stays up until the Handler receives MSG_FINISH or
            // MSG_SEND_MSG_FINISH from the login callbacks.
            showDialog("登录中...");
            ThirdPartLogin.instance(this).loginByPhone(mobile, this);
        } else if (viewId == R.id.m_choice_iv) {
            if (isAgree) {
                isAgree = false;
                mChoiceIv.setImageResource(R.mipmap.icon_unchoose);
            } else {
                isAgree = true;
                mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
            }
        } else if (viewId == R.id.user_statement) {
            HelpActivity.startThis(this, "用户服务条款", Utils.getUserStatementUrl());
        } else if (viewId == R.id.privacy) {
            HelpActivity.startThis(this, this.getString(R.string.app_name) + "隐私政策",
                    Utils.getPricacyUrl());
        } else if (viewId == R.id.m_mobile_ll) {
            // Switches to LoginActivity and removes this screen from the back stack.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else if (viewId == R.id.wx) {
            // Unlike phone login, confirming consent here goes straight on to the WeChat
            // authorization.
            if (!isAgree) {
                DialogHelper.consentToPrivacy(
                        this,
                        new BaseDialog2.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog2 dialog, View view) {
                                isAgree = true;
                                mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
                                mShareAPI.getPlatformInfo(
                                        MobileLoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                                // Announces on RxBus that a login has started, before any
                                // authorization result arrives.
                                RxBus.get().post("refresh", new RefreshEvent("logining"));
                            }
                        });
            } else {
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                RxBus.get().post("refresh", new RefreshEvent("logining"));
            }
        } else if (viewId == R.id.qq) {
            if (!isAgree) {
                DialogHelper.consentToPrivacy(
                        this,
                        new BaseDialog2.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog2 dialog, View view) {
                                isAgree = true;
                                mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
                                mShareAPI.getPlatformInfo(MobileLoginActivity.this, SHARE_MEDIA.QQ, umAuthListener);
                                RxBus.get().post("refresh", new RefreshEvent("logining"));
                            }
                        });
            } else {
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                RxBus.get().post("refresh", new RefreshEvent("logining"));
            }
        } else if (viewId == R.id.xiaomi) {
            if (!isAgree) {
                DialogHelper.consentToPrivacy(
                        this,
                        new BaseDialog2.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog2 dialog, View view) {
                                isAgree = true;
                                mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
                                // This activity is both the context and the listener, so the
                                // result arrives in finishLoginProcess.
                                MiCommplatform.getInstance()
                                        .miLogin(
                                                MobileLoginActivity.this,
                                                MobileLoginActivity.this,
                                                0,
                                                "mi_sdk",
                                                null);
                            }
                        });
            } else {
                MiCommplatform.getInstance()
                        .miLogin(this, MobileLoginActivity.this, 0, "mi_sdk", null);
            }
        }
    }

    /**
     * On success, stores the returned code and signals MSG_SEND_CODE. On failure, wraps the text
     * in MSG_SEND_MSG. Either way the UI is updated through the Handler. The onSuccess parameter
     * shadows the field, which is why the assignment is qualified.
     */
    private void requestSMS() {
        new BizSMSRequest(this)
                .start(
                        new BizCallBackListener() {
                            @Override
                            public void onSuccess(String code) {
                                MobileLoginActivity.this.code = code;
                                handler.sendEmptyMessage(MSG_SEND_CODE);
                            }

                            @Override
                            public void onFailed(String msg) {
                                Message message = new Message();
                                message.obj = msg;
                                message.what = MSG_SEND_MSG;
                                handler.sendMessage(message);
                            }
                        },
                        mobile);
    }

    private void startLeftTime() {
        // Locks the button so repeated taps cannot request another SMS during the countdown. The
        // first tick comes one second later, showing the full leftTime until then.
        mCodeTv.setClickable(false);
        mCodeTv.setText("获取验证码(" + String.valueOf(leftTime) + "s)");
        mCodeTv.setTextColor(getResources().getColor(R.color.third_color));
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Called only from the MSG_PHONE_LOGIN branch of the Handler.
     */
    private void phoneLogin() {
        ThirdPartLogin.instance(this).loginByPhone(mobile, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks and queued messages so they cannot touch views or call
        // finish() after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    private void onThirdLogin(ParamsInfos paramsInfos) {
        ThirdPartLogin.instance(this).loginByThird(paramsInfos, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so that the WeChat/QQ authorization can complete
        // and reach umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess() {
        Message message = new Message();
        message.what = MSG_FINISH;
        handler.sendMessage(message);
    }

    @Override
    public void onFailed(String msg) {
        Message message = new Message();
        message.what = MSG_SEND_MSG_FINISH;
        message.obj = msg;
        handler.sendMessage(message);
    }

    MiAccountInfo mMiAccountInfo;

    /**
     * Called by the Xiaomi SDK. Only the -3007 branch proceeds to a login. There, the session id
     * becomes the password, the uid the union id, and sex is fixed to "m". -1001 and -4002 get
     * specific toasts, and any other code is shown raw.
     */
    @Override
    public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
        switch (code) {
            case -3007:
                mMiAccountInfo = miAccountInfo;
                ParamsInfos paramsInfos = new ParamsInfos();
                paramsInfos.authtype = "xiaomi";
                paramsInfos.authname = mMiAccountInfo.getNickName();
                paramsInfos.authpassword = mMiAccountInfo.getSessionId();
                paramsInfos.authunionid = mMiAccountInfo.getUid();
                paramsInfos.name = mMiAccountInfo.getNickName();
                paramsInfos.sex = "m";
                paramsInfos.qq = "";
                paramsInfos.telephone = "";
                paramsInfos.weixin = "";
                paramsInfos.email = "";
                paramsInfos.photo = mMiAccountInfo.getHeadImg();
                onThirdLogin(paramsInfos);
                // The uid is saved right after the login request is issued, whatever the outcome
                // of that request.
                SPUtils.put("xiaomi_uid", mMiAccountInfo.getUid());
                break;

            case -1001:
                Toast.makeText(this, "点太快了,请休息一下", Toast.LENGTH_SHORT).show();
                break;

            case -4002:
                Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
                break;

            default:
                Toast.makeText(this, "返回码:" + code, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * mCodeTv and mMCodeTv, and likewise mChoiceIv and mMChoiceIv, point at the same views. All
     * nine clickable views share onViewClicked, which tells them apart by id.
     */
    private void bindView() {
        mPhoneEt = (EditText) findViewById(R.id.m_phone_et);
        mCodeEt = (EditText) findViewById(R.id.m_code_et);
        mCodeTv = (TextView) findViewById(R.id.m_code_tv);
        mChoiceIv = (ImageView) findViewById(R.id.m_choice_iv);
        mMCodeTv = findViewById(R.id.m_code_tv);
        mMLoginTv = findViewById(R.id.m_login_tv);
        mMChoiceIv = findViewById(R.id.m_choice_iv);
        mUserStatement = findViewById(R.id.user_statement);
        mPrivacy = findViewById(R.id.privacy);
        mMMobileLl = findViewById(R.id.m_mobile_ll);
        mWx = findViewById(R.id.wx);
        mQq = findViewById(R.id.qq);
        mXiaomi = findViewById(R.id.xiaomi);

        mMCodeTv.setOnClickListener((View v) -> onViewClicked(v));
        mMLoginTv.setOnClickListener((View v) -> onViewClicked(v));
        mMChoiceIv.setOnClickListener((View v) -> onViewClicked(v));
        mUserStatement.setOnClickListener((View v) -> onViewClicked(v));
        mPrivacy.setOnClickListener((View v) -> onViewClicked(v));
        mMMobileLl.setOnClickListener((View v) -> onViewClicked(v));
        mWx.setOnClickListener((View v) -> onViewClicked(v));
        mQq.setOnClickListener((View v) -> onViewClicked(v));
        mXiaomi.setOnClickListener((View v) -> onViewClicked(v));
    }

    @Override
    protected int setLayout() {
        // Returned to BaseActivity, which inflates this layout. The ids looked up in bindView must
        // exist in it.
        return R.layout.activity_mobile_login;
    }
}
