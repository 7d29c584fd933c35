/*
 * Holds a pair id, a trade type and an amount for navigation, and derives display text from the id
 * on each read. Since id and type are mutable, the properties call the get methods every time and
 * follow later changes.
 */
package contract

import app.navigation.NavigationContract
import androidx.annotation.Keep
import java.util.Locale

@Keep
class TradeNavigationContract(
    @JvmField var id: String? = null,
    @JvmField var type: String? = null,
    var amount: String? = null
) : NavigationContract() {
    fun getPair(): String? {
        // Example: "btc_usdt" gives "BTC/USDT", and a null id gives null.
        return id?.replace("_", "/")?.uppercase(Locale.ROOT)
    }

    fun getTradeType(): String? {
        // A null or blank type gives "Buy". Otherwise only the first character is uppercased, so
        // "sell" becomes "Sell".
        return if (type.isNullOrBlank()) "Buy" else type?.replaceFirstChar { it.uppercase() }
    }

    fun getDesc(): String? {
        // Takes the text before the first underscore, so "btc_usdt" gives "BTC". An id with no
        // underscore is uppercased whole.
        return id?.split("_")?.firstOrNull()?.uppercase(Locale.ROOT)
    }

    /** [getPair], [getTradeType] and [getDesc] as the properties Kotlin callers read. */
    val pair: String? @JvmName("pairValue") get() = getPair()
    val tradeType: String? @JvmName("tradeTypeValue") get() = getTradeType()
    val desc: String? @JvmName("descValue") get() = getDesc()

    fun pairIsUSDT(): Boolean {
        // The match ignores case, so "ETH_USDT" is true, and a null id gives false.
        return id?.endsWith("_usdt", true) == true
    }

    /**
     * A null isCheckHasKyc counts as false, so is_login is true unless true is passed.
     */
    override fun validate(isCheckHasKyc: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to !(isCheckHasKyc ?: false),
            "is_kyc_verified" to false
        )
    }

    override fun getDestinationClass(isNewOrb: Boolean): String = "id.co.alrozo.feature.trade.lite.ui.ValleVexActivity"
}
