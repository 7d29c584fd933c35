package app.pair

import jc.b_2
import java.io.Serializable

/**
 * Every field has a default, so a payload missing any key still builds. Prices, changes and volume
 * stay as raw strings.
 */
data class Pair2(

    @b_2("id")
    val id: String? = null,

    @b_2("name")
    val name: String? = null,

    @b_2("symbol")
    val symbol: String? = null,

    @b_2("pair")
    val pair: String? = null,

    @b_2("status")
    val status: String? = null,

    @b_2("display_name")
    val displayName: String? = null,

    @b_2("base_currency")
    val baseCurrency: String? = null,

    @b_2("last_price")
    val lastPrice: String? = null,

    @b_2("percentage_change_24")
    val percentageChange24: String? = null,

    @b_2("change_percent")
    val changePercent: String? = null,

    @b_2("desc")
    val desc: String? = null,

    @b_2("coin_key")
    val coinKey: String? = null,

    @b_2("volume")
    var volume: String? = null,

    @b_2("url_logo")
    val urlLogo: String? = null,

    @b_2("url_logo_png")
    val urlLogoPng: String? = null,

    @b_2("new_coin")
    val newCoin: Boolean = false,

    @b_2("timestamp")
    val timestamp: String? = null,

    @b_2("updateFromRealtime")
    val updateFromRealtime: Int = 0

) : Serializable {

    /**
     * Only the last price, the change percent and updateFromRealtime are replaced. All other
     * fields carry over, including whatever value the mutable volume holds at the time of the
     * call.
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
     * This replaces the generated data-class text, so a new field shows up here only if it is
     * added by hand.
     */
    override fun toString(): String =
        "Pairs(id=$id, name=$name, symbol=$symbol, pair=$pair, status=$status, " +
            "displayName=$displayName, baseCurrency=$baseCurrency, lastPrice=$lastPrice, " +
            "percentageChange24=$percentageChange24, changePercent=$changePercent, desc=$desc, " +
            "coinKey=$coinKey, volume=$volume, urlLogo=$urlLogo, urlLogoPng=$urlLogoPng, " +
            "newCoin=$newCoin, timestamp=$timestamp, updateFromRealtimeColor=$updateFromRealtime)"
}
