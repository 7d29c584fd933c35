/*
 * Carries an optional id, an empty string by default, to one of two history detail screens chosen
 * by isNewOrb.
 */
package contract

import app.navigation.NavigationContract
import androidx.annotation.Keep

@Keep
class UsStockHistoryDetailNavigationContract(@JvmField val id: String? = "") : NavigationContract() {
    override fun validate(isCheckHasKyc: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true,
            "is_kyc_verified" to false,
            "is_us_stock" to true
        )
    }

    /**
     * A true isNewOrb picks the conversion detail activity, and false picks the trade detail
     * activity.
     */
    override fun getDestinationClass(isNewOrb: Boolean): String = if (isNewOrb) {
        "id.co.alrozo.usstock.history.ui.history_conversion.detail.HistoryDetailConversionActivity"
    } else {
        "id.co.alrozo.usstock.history.ui.history_trade.detail.HistoryDetailTradeActivity"
    }
}
