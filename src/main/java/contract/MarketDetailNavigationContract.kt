/*
 * Opens a market pair's detail screen, choosing the pro or lite activity by isPro, and its
 * validate sets both login and KYC flags to false.
 */
package contract

import app.navigation.NavigationContract

import androidx.annotation.Keep

import java.util.HashMap
import java.util.Locale

@Keep
class MarketDetailNavigationContract(
    @JvmField var id: String? = "",
    @JvmField var symbol: String? = "",
    val from: String? = null,
    var desc: String? = "",
    var assetName: String? = "all"
) : NavigationContract() {

    /**
     * This is computed once at construction from id, so later changes to the mutable id do not
     * update it. For example, "btc_idr" becomes "BTC/IDR", and a null id gives an empty string.
     */
    val pair: String = id?.replace("_", "/")?.uppercase(Locale.ROOT) ?: ""

    /**
     * The suffix check ignores case, so "eth_USDT" is true, and a null id gives false.
     */
    fun pairIsUSDT(): Boolean = id?.endsWith("_usdt", true) ?: false

    override fun getDestinationClass(isPro: Boolean): String =
        if (isPro) "id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivity" else "id.co.alrozo.feature.market.detail.lite.ui.MarketDetailActivity"

    override fun validate(isPublic: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to false,
            "is_kyc_verified" to false,
        )
    }

    companion object {
        const val ASSET_NAME = "asset_name"
        const val DESC = "desc"
        const val SYMBOL = "symbol"
    }

}
