/*
 * Top-level example video response: status, descinfo text, and the categories, each holding its
 * own videos.
 */
package com.velleria.czl.network.bean

import com.google.gson.annotations.SerializedName

data class ExampleVideoInfo(
    @SerializedName("status")
    var status: String,
    @SerializedName("descinfo")
    var descinfo: String,
    @SerializedName("data")
    var data: List<ExampleVideoCategory>
)
