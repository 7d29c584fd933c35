package app.pair

import jc.b_2
import java.io.Serializable

/**
 * change and changePercent are Doubles, while prices and volumes stay Strings. isMaintenance is an
 * Int flag that defaults to 0. tradePrecision defaults to -1 rather than 0, so an unset precision
 * can be told apart from zero decimals. priceRound defaults to 0.
 */
data class MarketListItemModel(@b_2("symbol") val symbol: String? = null,
                               @b_2("base_currency") val baseCurrency: String? = null,
                               @b_2("desc") val desc: String? = null,
                               @b_2("display_name") val displayName: String? = null,
                               @b_2("change") val change: Double? = null,
                               @b_2("change_percent") val changePercent: Double? = null,
                               @b_2("last_price") val lastPrice: String? = null,
                               @b_2("ask") val ask: String? = null,
                               @b_2("bid") val bid: String? = null,
                               @b_2("open_price") val openPrice: String? = null,
                               @b_2("high_price") val highPrice: String? = null,
                               @b_2("low_price") val lowPrice: String? = null,
                               @b_2("prev_close_price") val prevClosePrice: String? = null,
                               @b_2("volume") val volume: String? = null,
                               @b_2("volume_base") val volumeBase: String? = null,
                               @b_2("id") val id: String? = null,
                               @b_2("url_logo") val logo: String? = null,
                               @b_2("url_logo_png") val logoPNG: String? = null,
                               @b_2("is_maintenance") val isMaintenance: Int = 0,
                               @b_2("price_round") val priceRound: Int = 0,
                               @b_2("trade_precision") val tradePrecision: Int = -1): Serializable {
    /** The quote currency ([baseCurrency]) and the price precision ([tradePrecision]) as the trade store matches them. */
    val currency: String? get() = baseCurrency
    val precision: Int get() = tradePrecision
}
