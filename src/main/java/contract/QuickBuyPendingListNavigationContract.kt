/*
 * Opens the quick buy pending payment list with no arguments.
 */
package contract

import androidx.annotation.Keep
import app.navigation.NavigationContract
import java.util.HashMap

@Keep
class QuickBuyPendingListNavigationContract : NavigationContract() {

    override fun getDestinationClass(release: Boolean): String {
        return "id.co.alrozo.feature.quick_buy.ui.payment.pending_list.QuickBuyPendingListActivity"
    }

    /**
     * Returns a fresh HashMap on each call, so changes made by one caller never reach later
     * results.
     */
    override fun validate(release: Boolean?): HashMap<String, Boolean> {
        return hashMapOf("is_login" to true, "is_kyc_verified" to true)
    }
}
