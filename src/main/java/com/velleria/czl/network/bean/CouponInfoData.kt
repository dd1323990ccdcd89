/*
 * Wraps the coupon list, which may be null or empty.
 */
package com.velleria.czl.network.bean

data class CouponInfoData(
    var coupons: List<CouponInfo>?
)
