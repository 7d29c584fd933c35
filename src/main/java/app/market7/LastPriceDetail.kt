/*
 * Holds a market's last-price, low, high and volume figures as nullable strings named by
 * @SerializedName.
 */
package app.market7

import jc.SerializedName
import java.io.Serializable

/**
 * Each field defaults to null, so an absent key leaves null.
 */
data class LastPriceDetail(
    @SerializedName("last_price")
    val lastPrice: String? = null,
    @SerializedName("low")
    val low: String? = null,
    @SerializedName("high")
    val high: String? = null,
    @SerializedName("vol_coin")
    val volCoin: String? = null,
    @SerializedName("vol_rp")
    val volRp: String? = null,
    @SerializedName("vol_usdt")
    val volUsdt: String? = null
): Serializable
