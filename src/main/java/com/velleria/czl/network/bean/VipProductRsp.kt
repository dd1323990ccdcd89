/*
 * Response wrapper pairing a code and a message with an optional list of VipProducts.
 */
package com.velleria.czl.network.bean

data class VipProductRsp (
    var   code:String?,
    var   data:List<VipProducts>?,
    var   msg:String?
)
