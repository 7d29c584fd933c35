/*
 * Holds one asset's descriptive and price fields for kotlinx serialization; prices are kept as
 * strings, and every field defaults to null, so keys missing from the input decode as null.
 */
package app.market.stream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("id.co.indodax.indodaxmock.Data.Asset")
data class Asset(
    var symbol: String? = null,
    val website: String? = null,
    val about: String? = null,
    val name: String? = null,
    val id: String? = null,
    @SerialName("current_price")
    val currentPrice: String? = null,
    @SerialName("open_price")
    val openPrice: String? = null,
    @SerialName("percent_change")
    val percentChange: String? = null,
    val icon: Icon2? = null,
)
