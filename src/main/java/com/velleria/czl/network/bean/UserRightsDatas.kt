/*
 * Groups counts, detail lists, VIP status and end times, kept both as a string and as Long stamps,
 * all nullable.
 */
package com.velleria.czl.network.bean

data class UserRightsDatas(
    var coins: Double?,
    var number: Double?,
    var numberdetail: List<Numberdetail>?,
    var svipendtimeStamp: Long?,
    var times: Double?,
    var timesdetail: List<Timesdetail>?,
    var userid: String?,
    var vipendtime: String?,
    var vipendtimeStamp: Long?,
    var vipstatus: Int?
)
