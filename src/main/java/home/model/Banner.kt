/*
 * A banner list and its total, which is kept as a string, not a number.
 */
package home.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Banner(
    @SerializedName("list")
    var listBanner: ArrayList<ListBanner>? = null,
    @SerializedName("total")
    var total: String? = null
) : Serializable
