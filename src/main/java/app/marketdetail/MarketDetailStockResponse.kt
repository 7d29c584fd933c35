/*
 * One price entry read by Gson from one-letter keys; every value, including time and volume, stays
 * a string that callers must parse.
 */
package app.marketdetail

import com.google.gson.annotations.SerializedName

data class MarketDetailStockResponse(
    @SerializedName("c") val closingPrice: String? = null,
    @SerializedName("h") val highPrice: String? = null,
    @SerializedName("l") val lowPrice: String? = null,
    @SerializedName("n") private val tradeCount: String? = null,
    @SerializedName("o") val openingPrice: String? = null,
    @SerializedName("t") val timeStamp: String? = null,
    @SerializedName("v") val volume: String? = null,
    @SerializedName("vw") private val volumeWeight: String? = null,
)
