/*
 * Names the open-order detail activity regardless of isPro. HistoryDetailNewNavigationContract
 * builds an empty instance only to read that name.
 */
package contract

import app.navigation.NavigationContract

import androidx.annotation.Keep

import java.util.HashMap

@Keep
class OpenOrderDetailNavigationContract(
    @JvmField var orderId: String? = null
) : NavigationContract() {
    override fun getDestinationClass(isPro: Boolean): String =
        "id.co.alrozo.feature.fund.history.ui.order.open_order.detail.OpenOrderDetailActivity"

    /**
     * Login and KYC verification are both set to true.
     */
    override fun validate(isPublic: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true,
            "is_kyc_verified" to true,
        )
    }
}
