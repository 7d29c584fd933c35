/*
 * Holds a coin's description and link, both nullable.
 */
package app.market7

import jc.SerializedName
import java.io.Serializable

data class MarketDetailAboutCoinResponse(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("url")
    val url: String? = null
) : Serializable
