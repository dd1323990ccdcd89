/*
 * Carries a nullable prepay identifier together with a nullable body string.
 */
package com.velleria.czl.network.bean

data class Paydata(
    var prepayId: String?,
    var body: String?
)
