/*
 * Targets the quick buy pending-payment detail activity. It carries an optional id and a nullable
 * isFromConfirmation that defaults to false, so it has three states: true, false and null.
 */
package contract

import androidx.annotation.Keep
import app.navigation.NavigationContract
import java.util.HashMap

@Keep
class PendingPaymentQuickbuyNavigationContract(
    @JvmField val id: String? = null,
    val isFromConfirmation: Boolean? = false
) : NavigationContract() {


    override fun getDestinationClass(release: Boolean): String {
        return "id.co.alrozo.feature.quick_buy.ui.payment.pending_detail.QuickBuyPendingDetailActivity"
    }

    override fun validate(release: Boolean?): HashMap<String, Boolean> {
        return hashMapOf("is_login" to true, "is_kyc_verified" to true)
    }
}
