/*
 * Describes one trading pair: its market list item, names, logo links, base currency and
 * maintenance flag.
 */
package app.market7

import app.pair.MarketListItemModel as MarketListItemModel2
import jc.SerializedName
import java.io.Serializable

/**
 * isTradeMaintenance is a nullable string, not a Boolean, so it must be compared as text.
 * marketList uses the pair package's MarketListItemModel under an alias.
 */
data class MarketDetailPairs(
    @SerializedName("market_list")
    val marketList: MarketListItemModel2? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("display_name")
    val displayName: String? = null,
    @SerializedName("desc")
    val desc: String? = null,
    @SerializedName("symbol")
    val symbol: String? = null,
    @SerializedName("url_logo")
    val logo: String? = null,
    @SerializedName("url_logo_png")
    val logoPNG: String? = null,
    @SerializedName("base_currency")
    val baseCurrency: String? = null,
    @SerializedName("is_trade_maintenance")
    val isTradeMaintenance: String? = null
): Serializable
