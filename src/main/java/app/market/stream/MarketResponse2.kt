/*
 * Holds one market's listing and price data decoded from JSON by kotlinx.serialization, with
 * @SerialName mapping snake_case keys onto camelCase properties. Prices, volumes and percentages
 * stay strings as received.
 */
package app.market.stream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("id.co.indodax.indodaxmock.Data.MarketResponse")
data class MarketResponse2(
    val id: String,
    val name: String,
    @SerialName("display_name")
    val displayName: String,
    val symbol: String,
    @SerialName("base_currency")
    val baseCurrency: String,
    val desc: String,
    val change: Double,
    @SerialName("change_percent")
    val changePercent: String,
    @SerialName("last_price")
    val lastPrice: String,
    @SerialName("high_price")
    val highPrice: String,
    @SerialName("low_price")
    val lowPrice: String,
    val volume: String,
    @SerialName("volume_base")
    val volumeBase: String,
    @SerialName("url_logo")
    val urlLogo: String,
    @SerialName("url_logo_png")
    val urlLogoPng: String,
    @SerialName("is_maintenance")
    val isMaintenance: String,
    @SerialName("is_trade_maintenance")
    val isTradeMaintenance: Boolean,
    @SerialName("price_round")
    val priceRound: String,
    @SerialName("list_category")
    val listCategory: List<String>,
    val pricescale: Double,
    @SerialName("trade_precision")
    val tradePrecision: String
) {
    /** The market id (for example "btc_idr") under the name the mock order-book job reads it by. */
    val marketId: String
        get() = id

    /**
     * An empty companion gives a MarketResponse2.Companion receiver for extension functions.
     */
    companion object
}
