/*
 * Pairs a code and a message with a DataUseHistorys payload, each nullable.
 */
package com.velleria.czl.network.bean

data class UseHistoryRsp(
    var code: String?,
    var data: DataUseHistorys?,
    var msg: String?
)
