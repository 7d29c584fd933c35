/*
 * Top-level Gson model for the asset list response, holding the assets, their totals and an faq
 * string, all nullable.
 */
package app.earn.asset

import com.google.gson.annotations.SerializedName

data class AssetSummary(
    @SerializedName("assets")
    val assets: List<Asset>?,
    @SerializedName("summary")
    val summary: Summary?,
    @SerializedName("faq")
    val faq: String?,
)
