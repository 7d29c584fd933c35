/*
 * Deferred action that, each time it is invoked, shows an already prepared ShareBottomSheet
 * through the portfolio activity's support fragment manager.
 */
package app.portfolio.ui

import id.co.alrozo.feature.fund.portfolio.ui.PortfolioActivity
import ui.share.ShareBottomSheet

internal class ShowFragmentAction(
    private val dialog: ShareBottomSheet,
    private val activity: PortfolioActivity
) : () -> Unit {
    private fun showDialog() {
        dialog.showDialog(activity.supportFragmentManager)
    }

    override fun invoke() {
        showDialog()
    }
}
