/*
 * Navigation handler for market-detail contracts. It copies symbol, desc and asset_name from the
 * data map onto the contract. It then acts only for currencyStatus 0 with a USDT pair: it stores
 * the contract as NavigationManager's pending route, applies config change 1, starts the
 * transition activity and finishes the task affinity, returning true. Every other case returns
 * false.
 */
package app.navigation.handler

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import app.navigation.NavigationContract
import app.navigation3.NavigationManager
import app.prefs.AppSettings
import contract.MarketDetailNavigationContract
import id.co.alrozo.R
import navigation.NavigationRoute

internal class MarketDetailNavigationHandler : NavigationHandler {

    // Entry point for Market Detail navigation
    override fun navigate(
        navigationContract: NavigationContract,
        activity: Activity,
        currencyStatus: Int?,
        onSuccess: ((Int) -> Unit)?,
        onError: (() -> Unit)?,
        dataMap: Map<String, Any?>?
    ): Boolean? {

        // Validate contract instance
        if (navigationContract !is MarketDetailNavigationContract) return false
        if (dataMap != null) {
            // A missing or non-String value sets the field to null, replacing any earlier value.
            navigationContract.symbol = dataMap["symbol"] as? String
            navigationContract.desc = dataMap["desc"] as? String
            navigationContract.assetName = dataMap["asset_name"] as? String
        }

        // Only proceed for status 0 and a USDT pair
        if (!(currencyStatus == 0 && navigationContract.pairIsUSDT())) {
            // The fields were already copied, so the contract stays changed even on this false
            // return.
            return false
        }

        // Set pending navigation route
        NavigationManager.pendingState.set(
            NavigationRoute.Navigation(navigationContract)
        )

        // Update config
        AppSettings.applyConfigChange(1, activity)

        try {
            // Start transition activity
            val it = Intent().apply {
                setClassName(
                    activity.packageName,
                    "id.co.alrozo.core.core_common.shared_activity.transition.TransitionActivity"
                )
            }
            activity.startActivity(it)
        } catch (e: Exception) {
            Toast.makeText(activity, R.string.page_not_found, Toast.LENGTH_SHORT).show()
        }
        // Runs even when starting the transition activity failed and a page_not_found toast was
        // shown.
        activity.finishAffinity()

        return true
    }
}
