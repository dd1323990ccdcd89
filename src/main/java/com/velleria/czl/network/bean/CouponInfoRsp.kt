/*
 * Response pairing code and message with a nullable wrapper around the coupons.
 */
package com.velleria.czl.network.bean

data class CouponInfoRsp(
    var code: String?,
    var data: CouponInfoData?,
    var msg: String?
)
