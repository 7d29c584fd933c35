/*
 * One banner entry mapped from JSON, in which every field, including timestamp, is a nullable
 * string.
 */
package home.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ListBanner(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("link")
    var link: String? = null,
    @SerializedName("timestamp")
    var timestamp: String? = null
) : Serializable
