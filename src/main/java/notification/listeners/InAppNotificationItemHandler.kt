/*
 * Handles a tap on an in-app notification. The item is serialized with the activity's Gson and
 * parsed into notification data, and checkExcludedUrl turns that data's deep link into a
 * navigation contract. Navigation runs in a coroutine on the activity's lifecycle scope. A
 * history-detail contract is swapped for the history screen with tab "3" unless both the review
 * flag and revamp_order_history are on.
 */
package notification.listeners

import app.deeplink.checkExcludedUrl
import app.feature.FeatureStatusCache
import app.liveness3.CoroutineLauncher
import app.navigation3.NavigationManager
import app.util.ViewFinder
import app.verification.VerificationState
import contract.HistoryDetailNewNavigationContract
import contract.HistoryNavigationContract
import id.co.alrozo.feature.notification.ui.inapp.InAppNotificationActivity
import notification.util.NotificationUtils
import notification3.NotificationItem

internal class InAppNotificationItemHandler(
    private val activity: InAppNotificationActivity
) : (NotificationItem) -> Unit {

    override fun invoke(item: NotificationItem) {
        val data = NotificationUtils.parseNotification(activity, activity.gson.toJson(item))
        // If parsing yields null or there is no deep link, the tap does nothing; a null contract
        // also leads nowhere.
        data?.getDeepLink()?.let {
            checkExcludedUrl(it) { contract ->
                contract?.let { navigationContract ->
                    CoroutineLauncher.launch(ViewFinder.lifecycleScope(activity)) {
                        val isReviewEnabled = VerificationState.reviewEnabledAlias.value == true
                        val isRevampOrderHistory = FeatureStatusCache.getFlag(null, "revamp_order_history")
                        // For example, review enabled with revamp_order_history off sends a
                        // HistoryDetailNewNavigationContract to the history list; other contracts
                        // navigate as given.
                        if (!(isReviewEnabled && isRevampOrderHistory) && navigationContract is HistoryDetailNewNavigationContract) {
                            NavigationManager.navigate(
                                activity,
                                HistoryNavigationContract(historyTab = "3")
                            )
                        } else {
                            NavigationManager.navigate(activity, navigationContract)
                        }
                    }
                }
            }
        }
    }
}
