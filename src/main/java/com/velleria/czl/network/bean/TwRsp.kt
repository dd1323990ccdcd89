/*
 * Wraps a code, a message and a TWData payload, each of which may be null.
 */
package com.velleria.czl.network.bean

data class TwRsp(
    var code: String?,
    var data: TWData?,
    var msg: String?
)
