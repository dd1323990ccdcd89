/*
 * Holds nullable quantity, free and remaining amounts plus reset timing for one sell group.
 */
package com.velleria.czl.network.bean

data class Numberdetail(
    var free: Double?,
    var note: String?,
    var oil: Double?,
    var quantity: Double?,
    var remainingfree: Double?,
    var remainingquantity: Double?,
    var resettime: String?,
    var resetunit: Int?,
    var sellgroup: Int?,
    var sellname: String?,
    var svipquantity: Double?
)
