/*
 * Holds one open order read from JSON by Gson, with each field bound to its snake_case key. It is
 * Serializable, so instances can go through Java serialization.
 */
package app.pair

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every value is a String, even the amounts. filled, filledPercent and stopPrice default to "0",
 * and orderId is the only nullable field. Callers therefore parse numbers themselves and must
 * null-check orderId.
 */
data class DetailListOpenOrder(
    @SerializedName("id") val id: String = "",
    @SerializedName("display_order_id") val displayOrderId: String = "",
    @SerializedName("order_id") val orderId: String? = "",
    @SerializedName("pair") val pair: String = "",
    @SerializedName("pair_id") val pairId: String = "",
    @SerializedName("submit_time") val submitTime: String = "",
    @SerializedName("price") val price: String = "",
    @SerializedName("order_coin") val orderCoin: String = "",
    @SerializedName("order_type") val orderType: String = "",
    @SerializedName("remain_coin") val remainCoin: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("coin_market") val coinMarket: String = "",
    @SerializedName("desc") val desc: String = "",
    @SerializedName("market_currency") val marketCurrency: String = "",
    @SerializedName("base_currency") val baseCurrency: String = "",
    @SerializedName("filled") val filled: String = "0",
    @SerializedName("filled_percent") val filledPercent: String = "0",
    @SerializedName("stop_price") val stopPrice: String = "0",
    @SerializedName("display_name") val displayName: String = ""
) : Serializable
