/*
 * Holds a nullable code and msg, while Gson reads realId from the JSON key id or taskId.
 */
package com.velleria.czl.network.bean

import com.google.gson.annotations.SerializedName

data class TWData(
    @SerializedName(value = "id", alternate = ["taskId"]) var realId: String?,
    var code: String?,
    var msg:String?
)
