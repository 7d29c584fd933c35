/*
 * Navigation handler for market-list contracts that does no navigation itself: it calls onSuccess
 * with 1 and returns true. It returns false for any other contract.
 */
package app.navigation.handler

import android.app.Activity
import app.navigation.NavigationContract
import contract.MarketListNavigationContract

internal class MarketListNavigationHandler : NavigationHandler {
    override fun navigate(
        navigationContract: NavigationContract,
        activity: Activity,
        currencyStatus: Int?,
        onSuccess: ((Int) -> Unit)?,
        onError: (() -> Unit)?,
        dataMap: Map<String, Any?>?
    ): Boolean? {
        if (navigationContract !is MarketListNavigationContract) return false

        onSuccess?.invoke(1)

        return true
    }

}
