package app.market7

import jc.SerializedName

/**
 * Coin description and link. Both are null when absent.
 */
data class MarketDetailAboutCoinResponse(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("url")
    val url: String? = null
)
