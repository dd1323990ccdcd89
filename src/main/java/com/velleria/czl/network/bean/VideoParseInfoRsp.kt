/*
 * Response wrapper holding a code string, an optional VideoParseInfoData payload and a message
 * string.
 */
package com.velleria.czl.network.bean

data class VideoParseInfoRsp (
    var  code:String?,
    var data:VideoParseInfoData?,
    var msg:String?
)
