/*
 * Describes one coupon: covered product ids, price, start and end times, description; all
 * nullable.
 */
package com.velleria.czl.network.bean

data class CouponInfo(
    var coupoid: Int?,
    var productid: List<Int>?,
    var price: String?,
    var endtime: String?,
    var starttime: String?,
    var desc: String?
)
