package com.velleria.czl.network;

/**
 * Path prefixes of the rights/pay commands on RxHttpUtils.bizUrl. RightsInterestsRequest.http
 * appends "/c=<cmd>&v=9.1&a=andczl&t=..." to the prefix, so a prefix must not end with "/" and
 * must not contain "c=", "a=" or "t=".
 */
public enum BizPath {
    /**
     * 支付：下单、订阅列表、解约（10402、10407、10408）
     */
    BASE("/base/api"),
    /**
     * 商品：会员与加油包商品列表（10201）
     */
    PRODUCT("/product/api"),
    /**
     * 权益：用户权益与使用记录（10006、10093）
     */
    RIGHTS("/rights/api");

    private final String path;

    BizPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
