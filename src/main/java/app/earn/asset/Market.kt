/*
 * Gson model for one trading market tied to an Asset. Every field is a nullable string, including
 * id, so callers must null-check before using any of them.
 */
package app.earn.asset

import com.google.gson.annotations.SerializedName

data class Market(
    @SerializedName("base_currency")
    val baseCurrency: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("symbol")
    val symbol: String?,
    @SerializedName("table")
    val table: String?,
    @SerializedName("traded_currency")
    val tradedCurrency: String?,
)
