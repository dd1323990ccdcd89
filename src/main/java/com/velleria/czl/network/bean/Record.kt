/*
 * Holds one consume record's nullable fields, keeping time as a Long plus two string forms.
 */
package com.velleria.czl.network.bean

data class Record(
    var consumeType: Int?,
    var desc: String?,
    var fromDesc: String?,
    var id: Int?,
    var quantity: Int?,
    var sellGroup: Int?,
    var time: Long?,
    var timeStr: String?,
    var userid: Int?,
    var timeformat: String?
)
