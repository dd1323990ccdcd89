/**
 * Stand-in for the Xiaomi game SDK (com.xiaomi.gamecenter), whose service cannot be reached here.
 * Every answer comes later on the main looper: Init reports failure (INIT_UNAVAILABLE), a login is
 * cancelled (LOGIN_CANCELLED, no account), getLoginInfo() is always null, and a payment is
 * cancelled (PAY_CANCELLED = -4005) - nothing is ever bought. Only a test may choose another payment
 * answer, with setPayResultForTest.
 */
package com.xiaomi.gamecenter.appjoint;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;

public final class MiCommplatform {

    /** Init result: the service is not available (the app treats -2001 as success). */
    public static final int INIT_UNAVAILABLE = -2002;
    /** Login result: cancelled, no account (the app treats -3007 as success). */
    public static final int LOGIN_CANCELLED = -12;
    /** Payment result: cancelled by the user (the app shows "支付取消"). */
    public static final int PAY_CANCELLED = -4005;

    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static volatile int payResult = PAY_CANCELLED;

    private boolean toastDisplay = true;
    private boolean alertDialogDisplay = true;
    private OnAlertListener onAlertListener;

    private MiCommplatform() {
    }

    public static void setApplication(Application application) {
        DataSDK.application = application;
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        if (listener != null) {
            HANDLER.post(() -> listener.finishInitProcess(INIT_UNAVAILABLE,
                    "Xiaomi game service is not available"));
        }
    }

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    /** For tests only: the code the next payments report (default PAY_CANCELLED). */
    public static void setPayResultForTest(int code) {
        payResult = code;
    }

    public void setToastDisplay(boolean display) {
        this.toastDisplay = display;
    }

    public void setAlertDialogDisplay(boolean display) {
        this.alertDialogDisplay = display;
    }

    public void setOnAlertListener(OnAlertListener listener) {
        this.onAlertListener = listener;
    }

    public MiAccountInfo getLoginInfo() {
        return null;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener, int loginType, String accountType,
                        String extra) {
        if (listener != null) {
            HANDLER.post(() -> listener.finishLoginProcess(LOGIN_CANCELLED, null));
        }
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener, String payType,
                         String extra) {
        int code = payResult;
        if (listener != null) {
            HANDLER.post(() -> listener.finishPayProcess(code,
                    code == PAY_CANCELLED ? "cancelled" : "set by test"));
        }
    }
}
