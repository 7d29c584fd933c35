/*
 * Navigation handler for trade contracts that branches on currencyStatus. With status 1, it calls
 * onSuccess(2) when the activity is the task root. Otherwise it stores the contract as the pending
 * route and restarts into the pro MainActivity in a fresh task. With status 0 and a USDT pair, it
 * stores the pending route, applies config change 1, starts the transition activity and finishes
 * the task affinity, then calls onSuccess(2). Non-trade contracts, other statuses and non-USDT
 * pairs return false.
 */
package app.navigation.handler

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import app.navigation.NavigationContract
import app.navigation2.NavigationHelper
import app.navigation3.NavigationManager
import app.prefs.AppSettings
import contract.TradeNavigationContract
import id.co.alrozo.R
import navigation.NavigationRoute

internal class TradeNavigationHandler : NavigationHandler {

    // Entry point for Trade navigation
    override fun navigate(
        navigationContract: NavigationContract,
        activity: Activity,
        currencyStatus: Int?,
        onSuccess: ((Int) -> Unit)?,
        onError: (() -> Unit)?,
        dataMap: Map<String, Any?>?
    ): Boolean? {

        // Validate contract instance
        if (navigationContract !is TradeNavigationContract) return false

        return when (currencyStatus) {

            // Status 1
            1 -> {
                if (activity.isTaskRoot) {
                    // Already at the task root: let the caller handle it
                    onSuccess?.invoke(2)
                } else {
                    // Set pending navigation route
                    NavigationManager.pendingState.set(
                        NavigationRoute.Navigation(navigationContract)
                    )

                    // Start the pro MainActivity in a new, cleared task
                    NavigationHelper.startActivityWithFlags(
                        activity,
                        "id.co.alrozo.feature.main.pro.MainActivity",
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
                        null
                    )
                    // Also finishes this activity itself after starting the new, cleared task.
                    activity.finish()
                }
                // Status 1 yields true on both branches.
                true
            }

            // Status 0: a USDT pair goes through the transition activity
            0 -> {
                if (navigationContract.pairIsUSDT()) {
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
                    // Runs even if starting the transition activity failed and a toast was shown
                    // instead.
                    activity.finishAffinity()

                    // Called after finishAffinity, so the caller's callback runs while this task
                    // is already finishing.
                    onSuccess?.invoke(2)

                    return true
                }
                // A status-0 contract that is not a USDT pair is not handled.
                false
            }

            else -> false
        }
    }
}
