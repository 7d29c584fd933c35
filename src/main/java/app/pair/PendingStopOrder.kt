package app.pair

import jc.b_2
import java.io.Serializable

/**
 * Not a data class, so equality is by reference and there is no copy(). Every field except id may
 * be null and defaults to null. id defaults to an empty string.
 */
class PendingStopOrder(@b_2("order_id") val orderId: String? = null,
                       @b_2("pair") val pair: String? = null,
                       @b_2("pair_id") val pairId: String? = null,
                       @b_2("created") val created: String? = null,
                       @b_2("desc") val desc: String? = null,
                       @b_2("type") val type: String? = null,
                       @b_2("stop_condition") val stopCondition: String? = null,
                       @b_2("stop_price") val stopPrice: String? = null,
                       @b_2("remain_coin") val remainCoin: String? = null,
                       @b_2("market_currency") val marketCurrency: String? = null,
                       @b_2("coin_market") val coinMarket: String? = null,
                       @b_2("stop_condition_symbol") val stopConditionSymbol: String? = null,
                       @b_2("id") val id: String = "") : Serializable
