/*
 * Points to the quick-buy history detail activity in both modes, carrying an order id and a
 * nullable isFromPendingDetail flag that defaults to false.
 */
package contract

import app.navigation.NavigationContract

import androidx.annotation.Keep

import java.util.HashMap

@Keep
class HistoryQuickbuyNavigationContract(
    @JvmField var orderId: String? = null,
    val isFromPendingDetail: Boolean? = false,
) : NavigationContract() {
    /**
     * Demands both login and KYC verification.
     */
    override fun validate(isPublic: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true,
            "is_kyc_verified" to true,
        )
    }

    override fun getDestinationClass(isPro: Boolean): String =
        "id.co.alrozo.feature.quick_buy.ui.history.detail.QuickBuyHistoryDetailActivity"
}
