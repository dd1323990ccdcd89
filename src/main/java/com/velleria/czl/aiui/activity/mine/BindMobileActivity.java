/*
 * Lets the user enter a phone number, request an SMS code and bind that number to the account.
 * Network callbacks post messages to mHandler, which shows toasts, starts the countdown or closes
 * the screen. The runnable reschedules itself each second to count the code button down and
 * re-enable it when the count runs out. The code returned by the SMS request is kept in code and
 * compared on the device before the bind request is sent. Skip, back and a successful bind each
 * call PayInfoManage update with an empty string and null.
 */
package com.velleria.czl.aiui.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.manager.PayInfoManage;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.BizSMSRequest;
import com.velleria.czl.network.BizUpdateUserInfoRequest;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.hwangjr.rxbus.RxBus;
import com.quarolin.baseutils.utils.RegexUtils;
import com.quarolin.baseutils.utils.ToastUtil;
import com.quarolin.baseutils.widget.GradientView;

public class BindMobileActivity extends BaseActivity {

    /**
     * Values of msg.what that mHandler switches on: MSG_SMS starts the countdown, and MSG_SMS_TIP
     * carries a String in obj to toast.
     */
    private static final int MSG_SMS = 0x0000;
    private static final int MSG_SMS_TIP = 0x0001;

    /**
     * MSG_INVITE only closes the screen; MSG_INVITE_FAIL toasts the String in obj and then closes.
     */
    private static final int MSG_INVITE = 0x0003;
    private static final int MSG_INVITE_FAIL = 0x0004;

    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private EditText mPhoneEt;
    private EditText mCodeEt;
    private TextView mCodeTv;
    private GradientView mSkipTv;
    private View mMSkipTv;
    private View mMBackIv;
    private View mMCodeTv;
    private View mMBindTv;
    /**
     * mobile is re-read from the phone field on every click, code holds the string from the last
     * successful SMS request, and status comes from the intent and becomes "onSuccess" after a
     * bind.
     */
    String mobile, verifyCode, code, type, status;
    private final int LEFT_TIME = 60;
    /**
     * Seconds left on the code button, set back to LEFT_TIME once a countdown ends so the next
     * request starts from 60 again.
     */
    private int leftTime;

    /**
     * A Handler built without a Looper argument binds to the thread creating the activity, so
     * callback results posted here are handled on that thread whichever thread the callbacks run
     * on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after finish() are dropped, so no toast or countdown starts on
            // a closing screen.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_SMS:
                    ToastUtil.show(BindMobileActivity.this, "验证码已发送!");
                    startLeftTime();
                    break;
                case MSG_SMS_TIP:
                    String tip2 = (String) msg.obj;
                    ToastUtil.show(BindMobileActivity.this, tip2);
                    break;
                case MSG_INVITE:
                    finish();
                    break;
                case MSG_INVITE_FAIL:
                    String tip = (String) msg.obj;

                    ToastUtil.show(BindMobileActivity.this, tip);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Decrements before showing: startLeftTime shows 60s, the first tick shows 59s, and so on down
     * to 0s. The tick after that makes leftTime -1 and takes the else branch, so the button is
     * clickable again after about 61 seconds.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // 倒计时中此处减1
            leftTime--;
            if (leftTime >= 0) {
                mCodeTv.setText("获取验证码(" + String.valueOf(leftTime) + "s)");
                mCodeTv.setTextColor(getResources().getColor(R.color.third_color));
                mHandler.postDelayed(this, 1000);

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
        // type and status arrive as intent extras; status decides whether the skip button is
        // shown.
        type = getIntent().getStringExtra("type");
        status = getIntent().getStringExtra("status");

        bindView();
        Utils.setStatusBar(this, mRootLl);
        mTitleTv.setText("手机绑定");
        leftTime = LEFT_TIME;
        // With no status the skip button is offered; otherwise "isBind" is stored as true in
        // SPUtils and skip is hidden.
        if (StringUtil.isEmpty(status)) {
            mSkipTv.setVisibility(View.VISIBLE);
        } else {
            SPUtils.put("isBind", true);
            mSkipTv.setVisibility(View.GONE);
        }

    }

    private void onViewClicked(View view) {
        int id = view.getId();
        // Skip and the back icon share one path: clear the pay info, then close.
        if (id == R.id.m_skip_tv || id == R.id.m_back_iv) {

            PayInfoManage.instance(this).update("", null);
            finish();
        } else if (id == R.id.m_code_tv) {
            // The phone check runs before any request, so an empty or malformed number never
            // reaches BizSMSRequest.
            mobile = mPhoneEt.getText().toString();
            if (StringUtil.isEmpty(mobile)) {
                ToastUtil.show(this, "请输入手机号!");
                return;
            } else if (!RegexUtils.isMobile(mobile)) {
                ToastUtil.show(this, "手机号格式不正确!");
                return;
            }
            requestSMS();
        } else if (id == R.id.m_bind_tv) {
            mobile = mPhoneEt.getText().toString();
            verifyCode = mCodeEt.getText().toString();

            if (TextUtils.isEmpty(mobile)) {
                ToastUtil.show(this, "请输入手机号!");
                return;
            } else if (!RegexUtils.isMobile(mobile)) {
                ToastUtil.show(this, "手机号格式不正确!");
                return;
            } else if (TextUtils.isEmpty(verifyCode)) {
                ToastUtil.show(this, "请输入验证码!");
                return;
            } else if (!verifyCode.equals(code)) {
                ToastUtil.show(this, "验证码不正确!");
                return;
            }
            requestBindMobile();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key also clears the pay info, after super has handled the back press.
        super.onBackPressed();
        PayInfoManage.instance(this).update("", null);

    }

    private void requestBindMobile() {
        // The number is written to UserBizInfo and saved to file before BizUpdateUserInfoRequest
        // starts, so the local copy already holds it whatever the reply.
        UserBizInfo.instance().telephone = mobile;
        UserBizInfo.instance().saveToFile();
        new BizUpdateUserInfoRequest(this).start(new BizUpdateUserInfoRequest.BizUpdateUserInfoListener() {
            @Override
            public void onSuccess(String s) {
                // Runs directly in the callback, not through mHandler: it stores "isBind" as
                // false, clears the pay info, posts a "refresh" RxBus event tagged
                // "login_complete", then closes.
                status = "onSuccess";

                SPUtils.put("isBind", false);
                PayInfoManage.instance(BindMobileActivity.this).update("", null);
                RxBus.get().post("refresh", new RefreshEvent("login_complete"));

                finish();
            }

            @Override
            public void onFailed(String s) {
                // Failure goes through mHandler as a toast only, so the screen stays open for
                // another try.
                Message msg = new Message();
                msg.what = MSG_SMS_TIP;
                msg.obj = s;
                mHandler.sendMessage(msg);
            }
        });
    }

    private void requestSMS() {
        // On success the returned string becomes code, which the bind step compares against the
        // typed code.
        new BizSMSRequest(this).start(new BizCallBackListener() {
            @Override
            public void onSuccess(String s) {
                code = s;
                mHandler.sendEmptyMessage(MSG_SMS);
            }

            @Override
            public void onFailed(String s) {
                Message msg = new Message();
                msg.obj = s;
                msg.what = MSG_SMS_TIP;
                mHandler.sendMessage(msg);
            }
        }, mobile);
    }

    private void startLeftTime() {
        // 设置定时器
        mCodeTv.setClickable(false);
        mCodeTv.setText("获取验证码(" + String.valueOf(leftTime) + "s)");
        mCodeTv.setTextColor(getResources().getColor(R.color.third_color));
        mHandler.postDelayed(runnable, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending countdown ticks and queued messages so none run after the activity is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void bindView() {
        mRootLl = findViewById(R.id.m_root_ll);
        mTitleTv = findViewById(R.id.m_title_tv);
        mPhoneEt = findViewById(R.id.m_phone_et);
        mCodeEt = findViewById(R.id.m_code_et);
        mCodeTv = findViewById(R.id.m_code_tv);
        // mSkipTv and mMSkipTv both refer to m_skip_tv, and mCodeTv and mMCodeTv both refer to
        // m_code_tv; the View-typed copies only carry the click listeners.
        mSkipTv = findViewById(R.id.m_skip_tv);
        mMSkipTv = findViewById(R.id.m_skip_tv);
        mMBackIv = findViewById(R.id.m_back_iv);
        mMCodeTv = findViewById(R.id.m_code_tv);
        mMBindTv = findViewById(R.id.m_bind_tv);

        mMSkipTv.setOnClickListener(view -> onViewClicked(view));
        mMBackIv.setOnClickListener(view -> onViewClicked(view));
        mMCodeTv.setOnClickListener(view -> onViewClicked(view));
        mMBindTv.setOnClickListener(view -> onViewClicked(view));

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_bind_mobile;
    }
}
