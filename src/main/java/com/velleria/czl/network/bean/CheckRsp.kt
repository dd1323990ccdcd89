/*
 * Holds a response's status code and message, both nullable strings.
 */
package com.velleria.czl.network.bean

data class CheckRsp(
    var code: String?,
    var msg: String?
)
