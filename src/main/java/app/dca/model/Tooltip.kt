/*
 * Serializable title and description pair for a tooltip, both required strings mapped by Gson.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Tooltip(
    @SerializedName("title")
    var title: String,

    @SerializedName("description")
    var description: String
) : Serializable
