package stock.market.model

import com.google.gson.annotations.SerializedName

/**
 * Numeric values arrive as strings. Only the live price fields and the update signal are var, so
 * they can be changed in place.
 */
data class MarketStockResponse(

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("alpaca_id")
    val alpacaId: String? = null,

    @SerializedName("symbol")
    val symbol: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("icon")
    val icon: IconImgResponse? = null,

    @SerializedName("about")
    val about: String? = null,

    @SerializedName("website")
    val website: String? = null,

    @SerializedName("open_price")
    val openPrice: String? = null,

    @SerializedName("current_price")
    var currentPrice: String? = null,

    @SerializedName("percent_change")
    var changePercent: String? = null,

    @SerializedName("maintenance")
    val isMaintenance: Boolean? = null,

    @SerializedName("market_notice")
    val marketNotice: String? = null,

    @SerializedName("market_cap")
    val marketCap: String? = null,

    @SerializedName("eps")
    val earningPerShare: String? = null,

    @SerializedName("one_year_highest")
    val oneYearHighest: String? = null,

    @SerializedName("one_year_lowest")
    val oneYearLowest: String? = null,

    @SerializedName("pe_ratio")
    val priceToEarningRatio: String? = null,

    @SerializedName("roe")
    val returnOnEquity: String? = null,

    @SerializedName("updateFromRealtime")
    var updateFromRealtimeColor: Int = 0
) {
    /**
     * Returns a new instance through copy(), so [original] keeps its old price fields. The copy is
     * shallow, so nested values such as icon are shared.
     */
    /** [isMaintenance] under the name the market-order form reads it by. */
    val maintenance: Boolean? get() = isMaintenance

    companion object {
        /**
         * Produce a copy of [original] with live price fields replaced.
         *
         * @param original current snapshot of the stock response
         * @param currentPrice new current price
         * @param changePercent new percent change
         * @param updateSignal new value of [updateFromRealtimeColor]
         */
        fun copyWithRealtime(
            original: MarketStockResponse,
            currentPrice: String?,
            changePercent: String?,
            updateSignal: Int,
        ): MarketStockResponse = original.copy(
            currentPrice = currentPrice,
            changePercent = changePercent,
            updateFromRealtimeColor = updateSignal
        )
    }
}
