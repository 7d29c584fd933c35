/*
 * Holds one pending stop order parsed from JSON, and every field is a nullable String except id.
 */
package app.pair

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * stopPrice, remainCoin and the stop-condition fields stay unparsed Strings. This is a plain class
 * rather than a data class, so equals compares identity, and there is no copy or componentN.
 */
class PendingStopOrder(@SerializedName("order_id") val orderId: String? = null,
                       @SerializedName("pair") val pair: String? = null,
                       @SerializedName("pair_id") val pairId: String? = null,
                       @SerializedName("created") val created: String? = null,
                       @SerializedName("desc") val desc: String? = null,
                       @SerializedName("type") val type: String? = null,
                       @SerializedName("stop_condition") val stopCondition: String? = null,
                       @SerializedName("stop_price") val stopPrice: String? = null,
                       @SerializedName("remain_coin") val remainCoin: String? = null,
                       @SerializedName("market_currency") val marketCurrency: String? = null,
                       @SerializedName("coin_market") val coinMarket: String? = null,
                       @SerializedName("stop_condition_symbol") val stopConditionSymbol: String? = null,
                       @SerializedName("id") val id: String = "") : Serializable
