package com.velleria.czl;

/**
 * App-wide values set at run time and read by the requests and screens.
 */
public class AppConfig {

    /**
     * 渠道号（Utils.getAppChannel()），放进每个请求的 base 里
     */
    public static String df;

    /**
     * 友盟渠道号，用于按渠道显示/隐藏功能（如 "xiaomi2"）
     */
    public static String umengChannel;

    /**
     * 当前选中的 AI 平台编码，一个或两个（"code1,code2"）
     */
    public static String plateform;

    /**
     * 广告追踪 id，找到后缓存于此
     */
    public static String trackId;

    /**
     * OAID，取到后写入
     */
    public static String oaid;

    /**
     * 当前是否被封禁（接口返回正常时清除）
     */
    public static boolean isBan;

    /**
     * 是否在加油包页面（FuelBagActivity 打开时为 true）
     */
    public static boolean isFuelBag;

    /**
     * 阿里语音合成 token 与 appkey
     */
    public static String aliToken;
    public static String aliAppkey;
}
