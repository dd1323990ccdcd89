/*
 * Holds request parameters and device identifiers as mutable string properties, plus a debug flag
 * and a request retry count. Most accessors simply read or write a field. The OAID and Android ID
 * are different: a non-empty set is persisted through SPUtils, and the first get while the field
 * is null reloads it. Their MD5 forms are computed lazily from those getters and then cached.
 * checkEmpty reports missing values in debug mode, and MySdk serialises the whole object to JSON
 * as the tracker's app id.
 */
package com.fenvero.common.bean;

import com.quarolin.baseutils.utils.MD5Util;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;

/**
 * 基础参数
 */
public class BaseConfig {
    /**
     * sid 系统id
     * imei 手机的imei设备号
     * appid 应用id
     */
    protected String sha1;
    protected String df;
    protected String userid;
    protected String sid;
    protected String deviceid;
    protected String osid;
    protected String lg;
    protected String version;
    protected String ua;
    protected String ap;
    protected String appid;
    protected String uag;

    protected String imei;
    /**
     * null means not loaded yet, and an empty string means loaded but absent; getOaid relies on
     * this difference.
     */
    protected String oaid;//UMOaid
    /**
     * Cached hash of the OAID, filled by getOaidmd5.
     */
    protected String oaidmd5;
    protected String androidid;
    protected String androididmd5;
    protected String ip;
    protected String idfa;

    protected String out_trade_no;
    protected String fee;
    protected String product_id;
    protected String sign;

    protected String token;
    protected String trackId;

    //广告参数
    protected String adUrl;
    protected boolean isDebug = false;
    /**
     * Public and mutable, defaulting to 3.
     */
    public int requestRetryTimes = 3;//网络请求次数

    public String getConfPath() {
        return "";
    }

    public String getSha1() {
        return sha1;
    }

    public void setSha1(String sha1) {
        this.sha1 = sha1;
    }

    public String getDf() {
        return df;
    }

    public void setDf(String df) {
        this.df = df;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getOsid() {
        return osid;
    }

    public void setOsid(String osid) {
        this.osid = osid;
    }

    public String getLg() {
        return lg;
    }

    public void setLg(String lg) {
        this.lg = lg;
    }


    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUa() {
        return ua;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public String getAp() {
        return ap;
    }

    public void setAp(String ap) {
        this.ap = ap;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getUag() {
        return uag;
    }

    public void setUag(String uag) {
        this.uag = uag;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Reads SharedPreferences only while the field is null, with "" as the fallback, so after the
     * first call it returns a string, never null. Later changes to the stored key are not seen
     * until the field is set back to null.
     */
    public String getOaid() {
        if (oaid == null) {
            oaid = (String) SPUtils.get("KEY_OAID", "");
        }
        return oaid;
    }

    /**
     * Null or empty values are assigned but not persisted, so the earlier stored OAID stays on
     * disk. Example: setOaid("") leaves the field "", and getOaid returns "" without reloading.
     * setOaid(null) makes the next getOaid reload the stored value.
     */
    public void setOaid(String oaid) {
        if (StringUtil.isNotEmpty(oaid)) {
            SPUtils.put("KEY_OAID", oaid);
        }
        this.oaid = oaid;
    }

    /**
     * Recomputed only while the cached hash is empty. Once filled, a later setOaid does not
     * refresh it, so call setOaidmd5 to reset it.
     */
    public String getOaidmd5() {
        if (StringUtil.isEmpty(oaidmd5)) {
            oaidmd5 = MD5Util.md5(getOaid());
        }
        return oaidmd5;
    }

    public void setOaidmd5(String oaidmd5) {
        this.oaidmd5 = oaidmd5;
    }

    /**
     * Same lazy loading as getOaid, using the KEY_ANDROID key.
     */
    public String getAndroidid() {
        if (androidid == null) {
            androidid = (String) SPUtils.get("KEY_ANDROID", "");
        }
        return androidid;
    }

    /**
     * Same rule as setOaid: only non-empty values reach storage.
     */
    public void setAndroidid(String androidid) {
        if (StringUtil.isNotEmpty(androidid)) {
            SPUtils.put("KEY_ANDROID", androidid);
        }
        this.androidid = androidid;
    }

    /**
     * Same caching as getOaidmd5: the hash is kept until setAndroididmd5 clears it.
     */
    public String getAndroididmd5() {
        if (StringUtil.isEmpty(androididmd5)) {
            androididmd5 = MD5Util.md5(getAndroidid());
        }
        return androididmd5;
    }

    public void setAndroididmd5(String androididmd5) {
        this.androididmd5 = androididmd5;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIdfa() {
        return idfa;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }


    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getRequestRetryTimes() {
        return requestRetryTimes;
    }

    public void setRequestRetryTimes(int requestRetryTimes) {
        this.requestRetryTimes = requestRetryTimes;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    /**
     * 调试模式下列出为空的参数，否则返回空串
     */
    public String checkEmpty() {
        // Outside debug mode this always returns "", so callers cannot tell a complete config from
        // a skipped check.
        if (isDebug == false) {
            return "";
        }
        // Appends "<field>为空;" for each empty field in a fixed order. Example: if only userid and
        // trackId are empty, the result is "userid为空;trackId为空;". imei, ip, idfa, token, adUrl and
        // the payment fields are not checked.
        StringBuilder sb = new StringBuilder();
        if (StringUtil.isEmpty(getSha1())) {
            sb.append("sha1为空;");
        }
        if (StringUtil.isEmpty(getDf())) {
            sb.append("df为空;");
        }

        if (StringUtil.isEmpty(getUserid())) {
            sb.append("userid为空;");
        }
        if (StringUtil.isEmpty(getSid())) {
            sb.append("sid为空;");
        }

        if (StringUtil.isEmpty(getDeviceid())) {
            sb.append("deviceid为空;");
        }
        if (StringUtil.isEmpty(getOsid())) {
            sb.append("osid为空;");
        }
        if (StringUtil.isEmpty(getLg())) {
            sb.append("lg为空;");
        }
        if (StringUtil.isEmpty(getVersion())) {
            sb.append("version为空;");
        }
        if (StringUtil.isEmpty(getUa())) {
            sb.append("ua为空;");
        }
        if (StringUtil.isEmpty(getAp())) {
            sb.append("ap为空;");
        }
        if (StringUtil.isEmpty(getAppid())) {
            sb.append("appid为空;");
        }
        if (StringUtil.isEmpty(getUag())) {
            sb.append("uag为空;");
        }
        // These getters have side effects: they may read SharedPreferences and compute and cache
        // MD5 values, so a debug check can fill fields that were still unset.
        if (StringUtil.isEmpty(getOaid())) {
            sb.append("oaid为空;");
        }
        if (StringUtil.isEmpty(getOaidmd5())) {
            sb.append("oaidmd5为空;");
        }
        if (StringUtil.isEmpty(getAndroidid())) {
            sb.append("androidid为空;");
        }
        if (StringUtil.isEmpty(getAndroididmd5())) {
            sb.append("androididmd5为空;");
        }

        if (StringUtil.isEmpty(getTrackId())) {
            sb.append("trackId为空;");
        }
        return sb.toString();

    }

}
