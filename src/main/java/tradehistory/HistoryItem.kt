package tradehistory

import com.google.gson.annotations.SerializedName

/**
 * One trade of a market's trade history (trade/history). The raw values come from the server;
 * date, amount and price are the texts the history list shows, set when a page arrives.
 */
data class HistoryItem(
    @SerializedName("timestamp") private val timestamp: String? = null,
    @SerializedName("value") private val value: String? = null,
    @SerializedName("rate") private val rate: String? = null,
    @SerializedName("total") private val total: String? = null,
    @SerializedName("side") private val side: String? = null
) {
    var date: String = ""
    var amount: String = ""
    var price: String = ""

    /** Epoch seconds of the trade. */
    fun getTimestamp(): String? = timestamp

    /** Traded quantity of the base coin. */
    fun getValue(): String? = value

    /** Price of the trade. */
    fun getRate(): String? = rate

    fun time(): String? = timestamp
    fun amount(): String? = value
    fun price(): String? = rate
    fun total(): String? = total

    /** "buy" or "sell". */
    fun side(): String? = side

    val formattedTime: String get() = date
    val formattedQty: String get() = amount
    val formattedPrice: String get() = price
}
