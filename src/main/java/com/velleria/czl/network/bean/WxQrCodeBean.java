/*
 * Holds a QR code string and its lifetime in seconds, and can wrap a second instance of itself in
 * the public data field; initExpireTime turns that lifetime into an absolute clock time.
 */
package com.velleria.czl.network.bean;

public class WxQrCodeBean {
    public WxQrCodeBean data;
    private String qr_code;
    private int expire_in;
    private long expire_time;

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public int getExpire_in() {
        return expire_in;
    }

    public WxQrCodeBean getData() {
        return data;
    }

    public void setData(WxQrCodeBean data) {
        this.data = data;
    }

    public void setExpire_in(int expire_in) {
        this.expire_in = expire_in;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    /**
     * Call after expire_in is set; with expire_in 300 the expiry becomes the current epoch
     * milliseconds plus 300000.
     */
    public void initExpireTime() {
        this.expire_time = System.currentTimeMillis() + expire_in * 1000;
    }
}
