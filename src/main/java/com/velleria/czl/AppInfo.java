package com.velleria.czl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * The app and device values of the request base blocks (sha1, deviceid, osid, lg, version, ua,
 * sign ...). init() reads them once; the base builders call it again while sha1 or ua is still
 * empty.
 */
public class AppInfo {

    private static volatile AppInfo mInstance;

    private String sha1 = "";
    private String sign = "";
    private String deviceid = "";
    private String osid = "android";
    private String lg = "zh_hans";
    private String version = "";
    private String ua = "";
    private String uag = "";

    private AppInfo() {
    }

    public static AppInfo getInstance() {
        if (mInstance == null) {
            synchronized (AppInfo.class) {
                if (mInstance == null) {
                    mInstance = new AppInfo();
                }
            }
        }
        return mInstance;
    }

    /**
     * 读取包签名、设备 id、版本号、机型等信息
     */
    public void init() {
        Context context = BaseApplication.getInstance();
        if (context == null) {
            return;
        }
        sha1 = certDigest(context, "SHA1");
        sign = certDigest(context, "MD5");
        deviceid = UserBizInfo.instance().isValid() && StringUtil.isNotEmpty(UserBizInfo.instance().deviceId)
                ? UserBizInfo.instance().deviceId : Utils.getDeviceId(context);
        version = Utils.getVersionName();
        ua = Build.MODEL == null ? "" : Build.MODEL;
        String agent = System.getProperty("http.agent");
        uag = agent == null ? "" : agent;
    }

    /**
     * Hex digest (upper case, no separators) of the first signing certificate, "" when there is
     * none.
     */
    private static String certDigest(Context context, String algorithm) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance(algorithm).digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString().toUpperCase(Locale.ROOT);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getSha1() {
        return sha1;
    }

    public String getSign() {
        return sign;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getOsid() {
        return osid;
    }

    public String getLg() {
        return lg;
    }

    public String getVersion() {
        return version;
    }

    public String getUa() {
        return ua;
    }

    /**
     * 系统 http.agent
     */
    public String getUag() {
        return uag;
    }

    public String getOaid() {
        return BaseApplication.getOaid();
    }

    /**
     * 接口 token（TokenManager 存于 "access_token"）
     */
    public String getToken() {
        return (String) SPUtils.get("access_token", "");
    }

    /**
     * The t value of the V9 request urls: the current time in whole seconds.
     */
    public long getTimeDifferenceValue() {
        return System.currentTimeMillis() / 1000;
    }
}
