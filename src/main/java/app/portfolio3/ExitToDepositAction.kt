/*
 * Leaves this screen for IDR deposit: finishes the host activity, switches the stored app mode to
 * crypto mode, then starts the transition activity.
 */
package app.portfolio3

import app.navigation2.NavigationHelper
import app.prefs.AppSettings
import config.Constants
import id.co.alrozo.usstock.portfolio.ui.portfolio.PortfolioFragment

internal class ExitToDepositAction(private val fragment: PortfolioFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.finish()
        val mode = Constants.CRYPTO_MODE.toInt()
        AppSettings.setAppMode(mode, fragment.requireContext())
        // The transition activity gets the target under the key "KEY_NAME_GO_TO_ACTIVITY" with the
        // value "DEPO_IDR".
        NavigationHelper.startActivity(
            context = fragment.getHostContext(),
            fullClassName = "id.co.alrozo.core.core_common.shared_activity.transition.TransitionActivity",
            navigationMap = mapOf("KEY_NAME_GO_TO_ACTIVITY" to "DEPO_IDR")
        )
    }
}
