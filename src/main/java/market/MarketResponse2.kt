/*
 * Gson-mapped record for one market pair, bound to the snake_case JSON keys in its annotations.
 * Prices, changes, volumes and isMaintenance arrive as strings, while three flags are booleans.
 * Every constructor parameter has a default, so Kotlin generates a no-argument constructor, and
 * keys missing from the JSON keep these defaults.
 */
package market

import com.google.gson.annotations.SerializedName

/**
 * The var fields (prices, changes, volumes, updateFromRealtime) can be overwritten in place. As
 * data-class properties they take part in equals and hashCode, so such an update changes equality;
 * pairId does not take part.
 */
data class MarketResponse2(
    @SerializedName("base_currency")
    val baseCurrency: String =  "",
    @SerializedName("change_percent")
    var changePercent: String = "",
    @SerializedName("desc")
    val desc: String = "",
    @SerializedName("display_name")
    val displayName: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("is_maintenance")
    val isMaintenance: String = "",
    @SerializedName("last_price")
    var lastPrice: String = "",
    @SerializedName("high_price")
    var highPrice: String = "",
    @SerializedName("low_price")
    var lowPrice: String = "",
    @SerializedName("change")
    var change: String = "",
    @SerializedName("list_category")
    val listCategory: List<String> = ArrayList(),
    @SerializedName("name")
    val name: String = "",
    @SerializedName("price_round")
    val priceRound: String = "",
    @SerializedName("symbol")
    val symbol: String = "",
    @SerializedName("trade_precision")
    val tradePrecision: String = "",
    @SerializedName("url_logo")
    val urlLogo: String = "",
    @SerializedName("url_logo_png")
    val urlLogoPng: String = "",
    @SerializedName("volume")
    var volume: String = "",
    @SerializedName("volume_base")
    var volumeBase: String = "",
    @SerializedName("updateFromRealtime")
    var updateFromRealtime: Int = 0,
    @SerializedName("pricescale")
    val priceScale: String? = null,
    @SerializedName("idr_subpricing_enable")
    val idrSubpricingEnable: Boolean =  false,
    @SerializedName("is_trade_maintenance")
    val isTradeMaintenance: Boolean = false,
    @SerializedName("non_deliverable")
    val nonDeliverable: Boolean = false,
    @SerializedName("nds_info")
    val ndsInfo: String? = null
)  {
    /** The pair's id, as the home lists read it. */
    val pairId: String get() = id

    // Some labels differ from the property names: the prefix is MarketResponse, updateFromRealtime
    // prints as updateFromRealtimeColor, and the last two fields use their JSON keys.
    override fun toString(): String {
        return "MarketResponse(baseCurrency=$baseCurrency, changePercent=$changePercent, desc=$desc, " +
                "displayName=$displayName, id=$id, isMaintenance=$isMaintenance, lastPrice=$lastPrice, " +
                "highPrice=$highPrice, lowPrice=$lowPrice, change=$change, listCategory=$listCategory, " +
                "name=$name, priceRound=$priceRound, symbol=$symbol, tradePrecision=$tradePrecision, " +
                "urlLogo=$urlLogo, urlLogoPng=$urlLogoPng, volume=$volume, volumeBase=$volumeBase," +
                " updateFromRealtimeColor=$updateFromRealtime, " +
                "priceScale=$priceScale, idrSubPricingEnable=$idrSubpricingEnable, " +
                "isTradeMaintenance=$isTradeMaintenance, non_deliverable=$nonDeliverable, nds_info=$ndsInfo)"
    }
}
