/*
 * Groups example videos under one category, read from the keys cat_id, cat_name and list.
 */
package com.velleria.czl.network.bean

import com.google.gson.annotations.SerializedName

data class ExampleVideoCategory(
    @SerializedName("cat_id")
    var categoryID: String,
    @SerializedName("cat_name")
    var categoryName: String,
    @SerializedName("list")
    var list: List<ExampleVideo>
)
