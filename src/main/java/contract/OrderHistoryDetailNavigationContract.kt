/*
 * Points navigation at the order history detail activity, carrying only an optional order id that
 * @JvmField exposes as a plain public field with no getter or setter.
 */
package contract

import androidx.annotation.Keep
import app.navigation.NavigationContract
import java.util.HashMap

@Keep
class OrderHistoryDetailNavigationContract(
    @JvmField var orderId: String? = null,
) : NavigationContract() {
    override fun getDestinationClass(release: Boolean): String {
        return "id.co.alrozo.feature.fund.history.ui.order.order_history.detail.OrderHistoryDetailActivity"
    }

    override fun validate(release: Boolean?): HashMap<String, Boolean> {
        return hashMapOf("is_login" to true, "is_kyc_verified" to true)
    }
}
