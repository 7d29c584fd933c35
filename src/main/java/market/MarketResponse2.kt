package market

import jc.b_2

/**
 * Numeric values are kept as strings as received. The price, change and volume fields are var so
 * they can be updated in place. Being part of equals and hashCode, changing them loses an instance
 * already stored in a hashed set or used as a map key.
 */
data class MarketResponse2(
    @b_2("base_currency")
    val baseCurrency: String =  "",
    @b_2("change_percent")
    var changePercent: String = "",
    @b_2("desc")
    val desc: String = "",
    @b_2("display_name")
    val displayName: String = "",
    @b_2("id")
    val id: String = "",
    @b_2("is_maintenance")
    val isMaintenance: String = "",
    @b_2("last_price")
    var lastPrice: String = "",
    @b_2("high_price")
    var highPrice: String = "",
    @b_2("low_price")
    var lowPrice: String = "",
    @b_2("change")
    var change: String = "",
    @b_2("list_category")
    val listCategory: List<String> = ArrayList(),
    @b_2("name")
    val name: String = "",
    @b_2("price_round")
    val priceRound: String = "",
    @b_2("symbol")
    val symbol: String = "",
    @b_2("trade_precision")
    val tradePrecision: String = "",
    @b_2("url_logo")
    val urlLogo: String = "",
    @b_2("url_logo_png")
    val urlLogoPng: String = "",
    @b_2("volume")
    var volume: String = "",
    @b_2("volume_base")
    var volumeBase: String = "",
    @b_2("updateFromRealtime")
    var updateFromRealtime: Int = 0,
    @b_2("pricescale")
    val priceScale: String? = null,
    @b_2("idr_subpricing_enable")
    val idrSubpricingEnable: Boolean =  false,
    @b_2("is_trade_maintenance")
    val isTradeMaintenance: Boolean = false,
    @b_2("non_deliverable")
    val nonDeliverable: Boolean = false,
    @b_2("nds_info")
    val ndsInfo: String? = null
)  {
    /** The pair's id, as the home lists read it. */
    val pairId: String get() = id

    /**
     * Log labels differ from some property names (MarketResponse, updateFromRealtimeColor,
     * non_deliverable, nds_info), so searches of logs must use these labels.
     */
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
