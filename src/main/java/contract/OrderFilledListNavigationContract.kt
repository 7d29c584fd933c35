/*
 * Describes a move to an order-filled activity. Eight mutable constructor properties carry the
 * order's data, getDestinationClass names the target by string, and validate returns two flags,
 * both true.
 */
package contract

import androidx.annotation.Keep
import app.navigation.NavigationContract
import java.util.HashMap

@Keep
class OrderFilledListNavigationContract(
    var orderId: String? = null,
    var percentage: Int = 0,
    var isCancelled: Boolean = false,
    var basePair: String? = null,
    var symbol: String? = null,
    var pairId: String? = null,
    var status: String? = null,
    var side: String? = null,
) : NavigationContract() {
    override fun getDestinationClass(release: Boolean): String {
        return "id.co.alrozo.feature.fund.history.ui.order.OrderFilledActivity"
    }

    /**
     * Builds a new map on every call and never reads the release argument.
     */
    override fun validate(release: Boolean?): HashMap<String, Boolean> {
        return hashMapOf("is_login" to true, "is_kyc_verified" to true)
    }
}
