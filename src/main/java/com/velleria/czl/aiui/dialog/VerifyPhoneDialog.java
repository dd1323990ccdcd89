/*
 * Binds a phone number to the current user after an SMS check. The code button validates the
 * number and requests a code. On success the request's returned data is kept together with the
 * number it was sent to, and a 60-second resend countdown starts. The bind button accepts input
 * only when both the typed code and the number match that pair. It then sets the number on the
 * user singleton and sends the update request. Request results come back as messages to mHandler,
 * which shows toasts and starts the countdown. The countdown runnable pauses in onStop and resumes
 * in onStart.
 */
package com.velleria.czl.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.BizSMSRequest;
import com.velleria.czl.network.BizUpdateUserInfoRequest;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.quarolin.baseutils.utils.RegexUtils;
import com.quarolin.baseutils.utils.ToastUtil;

public class VerifyPhoneDialog extends Dialog implements View.OnClickListener {


    private static final int MSG_SMS = 0;
    /**
     * Reused for any plain toast, including the success text after binding.
     */
    private static final int MSG_ERROR_SMS = 1;

    Context context;
    TextView mCancleTv;
    TextView mBindTv;
    TextView mCodeTv;
    EditText mPhoneEt;
    EditText mCodeEt;

    String mobile;
    String verifyCode;
    /**
     * Data returned by the SMS request, compared with the typed code. It is null until a request
     * succeeds, so binding is refused before then.
     */
    String code;
    /**
     * The number the code was sent to, so a code cannot be used with a different number typed
     * afterwards.
     */
    String codeMobile;
    private final int LEFT_TIME = 60;
    private int leftTime;

    /**
     * Handler bound to the looper of the thread that builds the dialog. The request callbacks go
     * through it instead of touching views or toasts directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int msgCode = msg.what;
            switch (msgCode) {
                case MSG_SMS:
                    ToastUtil.show(context, "验证码已发送!");
                    startLeftTime();
                    break;
                case MSG_ERROR_SMS:
                    String error = (String) msg.obj;
                    ToastUtil.show(context, error);
                    break;
                default:
                    break;
            }
        }
    };

    public VerifyPhoneDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_verify_phone);
        // Width is the screen width minus 80 dp. Height wraps the content.
        getWindow().setLayout(Utils.getScreenW(context) - Utils.dip2px(context, 80), WindowManager.LayoutParams.WRAP_CONTENT);
        mPhoneEt = (EditText) findViewById(R.id.m_phone_et);
        mCodeEt = (EditText) findViewById(R.id.m_code_et);
        mCodeTv = (TextView) findViewById(R.id.m_code_tv);
        mCancleTv = (TextView) findViewById(R.id.m_cancle_tv);
        mBindTv = (TextView) findViewById(R.id.m_bind_tv);
        leftTime = LEFT_TIME;

        mCodeTv.setOnClickListener(this);
        mCancleTv.setOnClickListener(this);
        mBindTv.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A non-clickable code button means a countdown was running when the dialog stopped, so
        // ticking resumes from the current leftTime.
        if (mCodeTv != null && !mCodeTv.isClickable()) {
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 1000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops ticks while hidden. leftTime keeps its value for onStart.
        mHandler.removeCallbacks(runnable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_code_tv:
                mobile = mPhoneEt.getText().toString();
                if (StringUtil.isEmptyTrim(mobile)) {
                    ToastUtil.show(context, "请输入手机号!");
                    return;
                }
                if (!RegexUtils.isMobile(mobile)) {
                    ToastUtil.show(context, "手机号格式不正确!");
                    return;
                }
                requestSMS();
                break;
            case R.id.m_cancle_tv:
                dismiss();
                break;
            case R.id.m_bind_tv:
                mobile = mPhoneEt.getText().toString();
                verifyCode = mCodeEt.getText().toString();
                if (StringUtil.isEmptyTrim(mobile)) {
                    ToastUtil.show(context, "请输入手机号!");
                    return;
                }
                if (!RegexUtils.isMobile(mobile)) {
                    ToastUtil.show(context, "手机号格式不正确!");
                    return;
                }

                if (StringUtil.isEmptyTrim(verifyCode)) {
                    ToastUtil.show(context, "请输入验证码!");
                    return;
                }
                // Rejects a code sent to one number when another number is now typed. For example,
                // a code sent to number A fails once the field holds number B, even if the digits
                // match.
                if (!verifyCode.equals(code) || !mobile.equals(codeMobile)) {
                    ToastUtil.show(context, "验证码不正确!");
                    return;
                }

                requestBindMobile();
                break;
        }
    }


    private void requestBindMobile() {
        // Set before the request starts. Only onSuccess persists it with saveToFile, and onFailed
        // leaves the in-memory value in place.
        UserBizInfo.instance().telephone = mobile;
        BizUpdateUserInfoRequest updateUserInfoRequest = new BizUpdateUserInfoRequest(context);
        updateUserInfoRequest.start(new BizUpdateUserInfoRequest.BizUpdateUserInfoListener() {

            @Override
            public void onSuccess(String data) {
                UserBizInfo.instance().saveToFile();
                // The dialog closes first, then the success text goes through the handler as a
                // plain toast.
                dismiss();
                Message message = new Message();
                message.what = MSG_ERROR_SMS;
                message.obj = "认证成功!";
                mHandler.sendMessage(message);
            }

            @Override
            public void onFailed(String msg) {
                Message message = new Message();
                message.what = MSG_ERROR_SMS;
                message.obj = msg;
                mHandler.sendMessage(message);
            }

        });
    }

    private void requestSMS() {
        BizSMSRequest smsRequest = new BizSMSRequest(context);
        // Captures the number at request time, because mobile is overwritten on every click. That
        // way codeMobile records where the code actually went.
        final String phone = mobile;
        smsRequest.start(new BizCallBackListener() {
            @Override
            public void onSuccess(String data) {
                code = data;
                codeMobile = phone;
                mHandler.sendEmptyMessage(MSG_SMS);
            }

            @Override
            public void onFailed(String msg) {
                Message message = new Message();
                message.what = MSG_ERROR_SMS;
                message.obj = msg;
                mHandler.sendMessage(message);
            }
        }, mobile);
    }

    private void startLeftTime() {
        // Disabling the button blocks repeat requests until the runnable re-enables it.
        mCodeTv.setClickable(false);
        mCodeTv.setText("获取验证码(" + String.valueOf(leftTime) + "s)");
        mCodeTv.setTextColor(context.getResources().getColor(R.color.third_color));
        // Removes any pending tick first, so two runnables never decrement leftTime twice a
        // second.
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, 1000);

    }

    // ticks the resend countdown once per second, then re-enables the button
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Decrements before checking. From 60 the label reads 59, 58 and so on down to 0. The
            // next tick reaches -1, resets to 60 and re-enables the button, so the cycle lasts
            // about 61 seconds.
            leftTime--;
            if (leftTime >= 0) {
                mCodeTv.setText("获取验证码(" + String.valueOf(leftTime) + "s)");
                mCodeTv.setTextColor(context.getResources().getColor(R.color.third_color));
                mHandler.postDelayed(this, 1000);
            } else {
                mCodeTv.setText("获取验证码");
                leftTime = LEFT_TIME;
                mCodeTv.setClickable(true);
                mCodeTv.setTextColor(context.getResources().getColor(R.color.theme_color));
            }
        }
    };

}
