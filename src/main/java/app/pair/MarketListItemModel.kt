/*
 * Holds one market's quote, price and display data read from JSON by Gson. currency and precision
 * return baseCurrency and tradePrecision under other names.
 */
package app.pair

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so the class has a no-argument constructor and any key missing
 * from the JSON keeps its default. Prices, volumes and open/high/low values arrive as Strings,
 * while change and changePercent are nullable Doubles. A caller must parse prices before comparing
 * or formatting them. isMaintenance and priceRound are non-null Ints that default to 0.
 */
data class MarketListItemModel(@SerializedName("symbol") val symbol: String? = null,
                               @SerializedName("base_currency") val baseCurrency: String? = null,
                               @SerializedName("desc") val desc: String? = null,
                               @SerializedName("display_name") val displayName: String? = null,
                               @SerializedName("change") val change: Double? = null,
                               @SerializedName("change_percent") val changePercent: Double? = null,
                               @SerializedName("last_price") val lastPrice: String? = null,
                               @SerializedName("ask") val ask: String? = null,
                               @SerializedName("bid") val bid: String? = null,
                               @SerializedName("open_price") val openPrice: String? = null,
                               @SerializedName("high_price") val highPrice: String? = null,
                               @SerializedName("low_price") val lowPrice: String? = null,
                               @SerializedName("prev_close_price") val prevClosePrice: String? = null,
                               @SerializedName("volume") val volume: String? = null,
                               @SerializedName("volume_base") val volumeBase: String? = null,
                               @SerializedName("id") val id: String? = null,
                               @SerializedName("url_logo") val logo: String? = null,
                               @SerializedName("url_logo_png") val logoPNG: String? = null,
                               @SerializedName("is_maintenance") val isMaintenance: Int = 0,
                               @SerializedName("price_round") val priceRound: Int = 0,
                               @SerializedName("trade_precision") val tradePrecision: Int = -1): Serializable {
    /** The quote currency ([baseCurrency]) and the price precision ([tradePrecision]) as the trade store matches them. */
    val currency: String? get() = baseCurrency
    // tradePrecision defaults to -1 when its key is absent, so precision returns -1 for a market
    // that states no precision. A caller that uses it as a digit count must handle that negative
    // value first.
    val precision: Int get() = tradePrecision
}
