package app.pair

import jc.b_2
import java.io.Serializable

/**
 * All amounts, prices and times are strings, so callers parse them. Filled, filled percent and
 * stop price default to "0", not empty, so an omitted value parses as zero. Only orderId may be
 * null.
 */
data class DetailListOpenOrder(
    @b_2("id") val id: String = "",
    @b_2("display_order_id") val displayOrderId: String = "",
    @b_2("order_id") val orderId: String? = "",
    @b_2("pair") val pair: String = "",
    @b_2("pair_id") val pairId: String = "",
    @b_2("submit_time") val submitTime: String = "",
    @b_2("price") val price: String = "",
    @b_2("order_coin") val orderCoin: String = "",
    @b_2("order_type") val orderType: String = "",
    @b_2("remain_coin") val remainCoin: String = "",
    @b_2("type") val type: String = "",
    @b_2("coin_market") val coinMarket: String = "",
    @b_2("desc") val desc: String = "",
    @b_2("market_currency") val marketCurrency: String = "",
    @b_2("base_currency") val baseCurrency: String = "",
    @b_2("filled") val filled: String = "0",
    @b_2("filled_percent") val filledPercent: String = "0",
    @b_2("stop_price") val stopPrice: String = "0",
    @b_2("display_name") val displayName: String = ""
) : Serializable
