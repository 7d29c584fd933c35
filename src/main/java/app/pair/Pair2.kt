/*
 * Models one trading pair as read through Gson, with every field optional: nullable strings
 * default to null, newCoin to false and updateFromRealtime to 0. Because every constructor
 * parameter has a default, Kotlin also generates a no-argument constructor, so JSON keys that are
 * missing keep these defaults. Serializable lets instances go through Java serialization.
 */
package app.pair

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Pair2(

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("symbol")
    val symbol: String? = null,

    @SerializedName("pair")
    val pair: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("display_name")
    val displayName: String? = null,

    @SerializedName("base_currency")
    val baseCurrency: String? = null,

    @SerializedName("last_price")
    val lastPrice: String? = null,

    @SerializedName("percentage_change_24")
    val percentageChange24: String? = null,

    @SerializedName("change_percent")
    val changePercent: String? = null,

    @SerializedName("desc")
    val desc: String? = null,

    @SerializedName("coin_key")
    val coinKey: String? = null,

    @SerializedName("volume")
    var volume: String? = null,

    @SerializedName("url_logo")
    val urlLogo: String? = null,

    @SerializedName("url_logo_png")
    val urlLogoPng: String? = null,

    @SerializedName("new_coin")
    val newCoin: Boolean = false,

    @SerializedName("timestamp")
    val timestamp: String? = null,

    @SerializedName("updateFromRealtime")
    val updateFromRealtime: Int = 0

) : Serializable {

    /**
     * Returns a copy in which only lastPrice, changePercent and updateFromRealtime are replaced,
     * while every other field keeps its current value, including the value of the mutable volume
     * at call time. percentageChange24 is kept as it was, so it can disagree with the new
     * changePercent.
     */
    fun copyWithPrice(
        lastPrice: String?,
        changePercent: String?,
        updateFromRealtime: Int
    ): Pair2 = copy(
        id = id,
        name = name,
        symbol = symbol,
        pair = pair,
        status = status,
        displayName = displayName,
        baseCurrency = baseCurrency,
        lastPrice = lastPrice,
        percentageChange24 = percentageChange24,
        changePercent = changePercent,
        desc = desc,
        coinKey = coinKey,
        volume = volume,
        urlLogo = urlLogo,
        urlLogoPng = urlLogoPng,
        newCoin = newCoin,
        timestamp = timestamp,
        updateFromRealtime = updateFromRealtime
    )

    /**
     * This text starts with Pairs and labels updateFromRealtime as updateFromRealtimeColor, so it
     * differs from the data-class default form.
     */
    override fun toString(): String =
        "Pairs(id=$id, name=$name, symbol=$symbol, pair=$pair, status=$status, " +
            "displayName=$displayName, baseCurrency=$baseCurrency, lastPrice=$lastPrice, " +
            "percentageChange24=$percentageChange24, changePercent=$changePercent, desc=$desc, " +
            "coinKey=$coinKey, volume=$volume, urlLogo=$urlLogo, urlLogoPng=$urlLogoPng, " +
            "newCoin=$newCoin, timestamp=$timestamp, updateFromRealtimeColor=$updateFromRealtime)"
}
