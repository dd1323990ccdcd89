/*
 * Launch screen that requires acceptance of the user agreement and privacy policy once per app
 * version. initView compares the version code stored under VERSION with the running one. If they
 * are equal, init runs at once; otherwise a PrivacyDialog is shown. onRefresh handles the
 * "refresh" events agree_xieyi and refuse_xieyi, as posted by StatementActivity. Agreement stores
 * the version and runs init. Refusal reports it to UMConfigure and opens a statement dialog with
 * clickable links. init starts the SDKs and refreshes the token, then showData schedules the move
 * to MainActivity. Deferred work goes through mHandler, which is cleared on leaving.
 */
package com.velleria.czl.aiui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velleria.czl.AppInfo;
import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.mine.HelpActivity;
import com.velleria.czl.aiui.dialog.PrivacyDialog;
import com.velleria.czl.manager.TokenManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.Utils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.umeng.commonsdk.UMConfigure;

public class SplashActivity extends BaseActivity {
    public static final String VERSION = "version";

    private static final int MSG_GO_MAIN = 0x01;
    private static final int MSG_OPEN_URL = 0x02;
    private static final int MSG_SHOW_STATEMENT = 0x7D0;
    /**
     * The Handler is built during field initialisation, so it uses the activity thread's looper.
     * Returning false makes Handler also run its own handleMessage, which does nothing by default.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_GO_MAIN:
                    enterHome();
                    break;
                case MSG_SHOW_STATEMENT:
                    showStatementDialog();
                    break;
                case MSG_OPEN_URL:
                    // arg1 is the MyClickText type. A value of 1 opens the terms page, and any
                    // other value (2 here) opens the privacy policy page.
                    if (msg.arg1 == 1){
                        HelpActivity.startThis(SplashActivity.this,"用户服务条款", (String) msg.obj);
                    }else {
                        HelpActivity.startThis(SplashActivity.this,getString(R.string.app_name) + "隐私政策", (String) msg.obj);
                    }
                    break;
            }
            return false;
        }
    });


    @Override
    protected int setLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);
        // The stored value is cast to int, and 0 is the default when nothing is stored. So a first
        // launch, or any change of version code, leads to showXieyi instead of init.
        if (((int) SPUtils.get(VERSION, 0)) == Utils.getVersionCode()) {
            init();
        } else {
            showXieyi();
        }
    }

    private void showXieyi() {
        PrivacyDialog pd = new PrivacyDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    /**
     * Reached from initView, onRefresh or the statement dialog's agree button, and only after
     * acceptance. It records agree_permission before initialising the SDKs, then refreshes the
     * token and schedules entry.
     */
    private void init() {
        SPUtils.put("agree_permission", true);
        BaseApplication.getInstance().initSDK();
        TokenManager.getInstance().refreshToken();
        showData();
    }

    private void showStatementDialog(){
        Dialog dialog = new AlertDialog.Builder(this, R.style.DialogStyle)
                .create();
        dialog.show();
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_statement);
        String statement = "感谢您使用" + getString(R.string.app_name)+ "软件，在使用我们的软件前请您仔细阅读《隐私政策》及《用户协议》、为保证您可以正常使用本软件所有功能，请同意我们的协议。";
        TextView textView = dialog.findViewById(R.id.content);
        SpannableString spannableString = new SpannableString(statement);
        // Each bracketed title is 6 characters including 《 and 》, hence the +6 end. Example: a
        // match at index k gets a span over k..k+6. Searching again from index+1 finds any later
        // repeat, and the loop stops at -1.
        int indexUser = statement.indexOf("《用户协议》");
        while (indexUser != -1){
            // Type 1 marks the user agreement link. mHandler maps it to the terms page.
            spannableString.setSpan(new MyClickText(this,1, Utils.getUserStatementUrl()),indexUser,indexUser + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            indexUser = statement.indexOf("《用户协议》",indexUser+1);
        }
        int index = statement.indexOf("《隐私政策》");
        while (index != -1){
            spannableString.setSpan(new MyClickText(this,2, Utils.getPricacyUrl()),index,index + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = statement.indexOf("《隐私政策》",index+1);
        }
        textView.setText(spannableString);
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach their onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.findViewById(R.id.agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving the current version code makes later launches go straight to init until
                // the version code changes.
                SPUtils.put(VERSION, Utils.getVersionCode());
                init();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.disagreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.exit(0);
                dialog.dismiss();
            }
        });
    }

    /**
     * RxBus delivers posts tagged "refresh" here on the main thread while the activity is
     * registered, from initView until onDestroy. event.type must be non-null, because equals is
     * called on it.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        String refreshType = event.type;
        if (refreshType.equals("agree_xieyi")){
            // Same steps as the statement dialog's agree button.
            SPUtils.put(VERSION, Utils.getVersionCode());
            init();
        }else if (refreshType.equals("refuse_xieyi")){
            UMConfigure.submitPolicyGrantResult(this,false);
            SPUtils.put("agree_permission",false);
            // Refusal asks again through the statement dialog. Its disagree button ends the
            // process.
            mHandler.sendEmptyMessage(MSG_SHOW_STATEMENT);
        }
    }

    private void showData() {
        AppInfo.getInstance().init();

        if (UserBizInfo.instance().isValid()) {
            String deviceId = UserBizInfo.instance().deviceId;
        } else {
            String deviceId = Utils.getDeviceId(this);
        }

        // After 1500 ms, MSG_GO_MAIN makes the handler call enterHome.
        mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, 1500);
    }

    private void enterHome() {
        // Drops every pending message, so a queued link opening or repeated MSG_GO_MAIN cannot act
        // after MainActivity is started.
        mHandler.removeCallbacksAndMessages(null);

        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Removes pending messages so a delayed enterHome cannot run after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Link span used in the statement dialog. A tap does not open the page itself; it posts
     * MSG_OPEN_URL to mHandler, carrying the url in obj and the type in arg1.
     */
    private class MyClickText extends ClickableSpan {
        private  String url ;
        private Context context;
        int type;
        public MyClickText(SplashActivity context,int type,String url) {
            this.context = context;
            this.url = url;
            this.type = type;
        }
        @Override
        public void updateDrawState(TextPaint textPaint) {
            super.updateDrawState(textPaint);
            textPaint.setColor(Color.BLUE);
            textPaint.setUnderlineText(false);
        }
        @Override
        public void onClick(@NonNull View view) {
            Message message = mHandler.obtainMessage(MSG_OPEN_URL);
            message.obj = url;
            message.arg1 = type;
            message.sendToTarget();
        }

    }
}
