/*
 * Holds the buy and sell values of a rate as unparsed nullable strings.
 */
package app.conversion

import com.google.gson.annotations.SerializedName

data class RateUSDIDR (
    @SerializedName("buy") val buy : String? = null,
    @SerializedName("sell") val sell : String? = null
)
