/*
 * Forwards each non-null navigation contract to the main activity, except that a history-detail
 * contract is sent to the history screen with tab "3" while revamped order history is off.
 */
package app.main

import app.navigation.NavigationContract
import contract.HistoryDetailNewNavigationContract
import contract.HistoryNavigationContract
import id.co.alrozo.feature.main.lite.MainActivity

class MainNavigationHandler(
    private val activity: MainActivity
) : (NavigationContract?) -> Unit {
    override fun invoke(navigation: NavigationContract?) {
        when {
            // Checked before the generic branch so the redirect wins; a null navigation matches
            // neither branch and is dropped.
            !activity.isRevampOrderHistoryEnabled() && navigation is HistoryDetailNewNavigationContract -> {
                activity.openNavigation(HistoryNavigationContract(historyTab = "3"))
            }
            navigation != null -> {
                activity.openNavigation(navigation)
            }
        }
    }
}
