/*
 * Gives one trading pair's last price and its change, both absolute and percent, as parsed from
 * JSON. The change values are Doubles, while lastPrice stays a string.
 */
package app.status.model

import com.google.gson.annotations.SerializedName

data class AssetTradeModel(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("pair")
        var pair: String? = null,
        @SerializedName("change")
        var change: Double? = null,
        @SerializedName("change_percent")
        var changePercent: Double? = null,
        @SerializedName("last_price")
        var lastPrice: String? = null
)
