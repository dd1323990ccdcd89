/*
 * Holds one entry of quantities, remaining amounts, a note and reset settings, all nullable and
 * without defaults.
 */
package com.velleria.czl.network.bean

data class Timesdetail(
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
