/*
 * Routes a navigation contract through MainActivity. When revamped order history is off and the
 * contract is a HistoryDetailNewNavigationContract, it opens the history screen at tab "3"
 * instead. Otherwise it opens the given contract, ignoring null.
 */
package app.main.callbacks

import app.navigation.NavigationContract
import contract.HistoryDetailNewNavigationContract
import contract.HistoryNavigationContract
import id.co.alrozo.feature.main.pro.MainActivity

class MainNavigationAction(
    private val activity: MainActivity
)  : (NavigationContract?) -> Unit {
    override fun invoke(notification: NavigationContract?) {
        // A null contract is not a HistoryDetailNewNavigationContract, so it takes this branch and
        // the let drops it.
        if (activity.isRevampOrderHistoryEnabled() || notification !is HistoryDetailNewNavigationContract) {
            notification?.let { activity.openNavigation(it) }
        } else {
            activity.openNavigation(
                    HistoryNavigationContract(historyTab = "3")
            )
        }
    }
}
