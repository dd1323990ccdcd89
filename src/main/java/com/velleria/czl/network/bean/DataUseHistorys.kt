/*
 * Holds one page of Record entries, with its page number and overall total.
 */
package com.velleria.czl.network.bean

data class DataUseHistorys(
    var pageNum: Int?,
    var records: List<Record>?,
    var total: Int?
)
