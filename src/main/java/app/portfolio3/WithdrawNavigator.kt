/*
 * Leaves the portfolio for the IDR withdrawal flow. It finishes the host activity, changes the app
 * mode, then starts a transition activity.
 */
package app.portfolio3

import app.prefs.AppSettings
import app.navigation2.NavigationHelper
import config.Constants
import id.co.alrozo.usstock.portfolio.ui.portfolio.PortfolioFragment

class WithdrawNavigator(private val fragment: PortfolioFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.finish()
        // Switch back to crypto mode and open the IDR withdrawal flow
        AppSettings.setAppMode(Constants.CRYPTO_MODE, fragment.requireContext())
        // The target is named by a class-name string, so renaming that activity is not caught at
        // compile time.
        NavigationHelper.startActivity(
            fragment.hostContext, "id.co.alrozo.core.core_common.shared_activity.transition.TransitionActivity",
            mapOf("KEY_NAME_GO_TO_ACTIVITY" to "WD_IDR"),
        )
    }
}
