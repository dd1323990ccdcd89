/*
 * Response wrapper with a code, a message and an optional WXPayData payload.
 */
package com.velleria.czl.network.bean

data class WXPayRsp (
    var   code :String?,
    var   data:WXPayData?,
    var   msg:String?
)
