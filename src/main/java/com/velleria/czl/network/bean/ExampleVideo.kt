/*
 * Maps one example video's JSON object into non-null Kotlin fields, using the snake_case keys
 * named below.
 */
package com.velleria.czl.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The key resource_name fills exampleName; Serializable allows Java serialization of whole
 * instances.
 */
data class ExampleVideo(
    @SerializedName("id")
    var id: String,
    @SerializedName("type")
    var type: String,
    @SerializedName("video_url")
    var videoURL: String,
    @SerializedName("cover_url")
    var coverURL: String,
    @SerializedName("resource_name")
    var exampleName: String,
) : Serializable
