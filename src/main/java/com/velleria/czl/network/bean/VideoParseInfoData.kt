/*
 * Holds a single nullable link string, so data class equality compares only that value.
 */
package com.velleria.czl.network.bean

data class VideoParseInfoData(
    var linkurl: String?
)
