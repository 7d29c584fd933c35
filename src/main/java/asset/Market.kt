/*
 * Holds one market nested under an Asset, read by Gson from snake_case keys; every property is a
 * nullable string, so absent keys come back as null.
 */
package asset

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
