/*
 * Routes an order's detail view by its type: open orders take the destination that
 * OpenOrderDetailNavigationContract names, and closed orders take the one
 * OrderHistoryDetailNavigationContract names. Each is read from an empty instance of that
 * contract, and validate asks for both login and KYC verification.
 */
package contract

import app.navigation.NavigationContract

import androidx.annotation.Keep

import java.util.HashMap

@Keep
class HistoryDetailNewNavigationContract(
    @JvmField var orderId: String? = null,
    @JvmField var type: String? = null,
) : NavigationContract() {
    override fun getDestinationClass(isPro: Boolean): String {
        // Any type other than the two constants, including null, yields an empty class name.
        return when (type) {
            TYPE_OPEN -> {
                OpenOrderDetailNavigationContract().getDestinationClass(isPro)
            }

            TYPE_CLOSED -> {
                OrderHistoryDetailNavigationContract().getDestinationClass(isPro)
            }

            else -> ""
        }
    }

    override fun validate(isPublic: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true,
            "is_kyc_verified" to true,
        )
    }

    companion object {
        const val TYPE_OPEN = "open"
        const val TYPE_CLOSED = "closed"
    }
}
