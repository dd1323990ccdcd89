/*
 * Carries a code, a message and a UserRightsDatas payload, any of which may be null.
 */
package com.velleria.czl.network.bean

data class UserRightsDataRsp(
    var code: String?,
    var data: UserRightsDatas?,
    var msg: String?
)
