/*
 * Holds one trade record, plus formatted text fields that start empty.
 */
package app.market7

import jc.SerializedName
import java.io.Serializable

data class LastTrade(
    @SerializedName("trade_time")
    var trade_time: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("price")
    var price: String? = null,
    @SerializedName("coin")
    var coin: String? = null,
    @SerializedName("rp")
    var rp: String? = null,
    @SerializedName("usdt")
    var usdt: String? = null
): Serializable{
    /**
     * These are declared in the body, so equals, hashCode, copy and toString ignore them, and
     * Serializable still stores them.
     */
    var formattedPrice: String = ""
    var formattedCoin: String = ""
    var formattedRp: String = ""
    var formattedUsdt: String = ""
}
