/*
 * Wraps a prepared share sheet as a no-argument function that shows it on the activity's support
 * FragmentManager when invoked, so it can be passed to runIfAlive.
 */
package app.portfolio.ui

import androidx.fragment.app.FragmentManager
import id.co.alrozo.feature.fund.portfolio.ui.PortfolioActivity
import ui.share.ShareBottomSheet

class ShowPortfolioDialogTask(
    private val dialog: ShareBottomSheet,
    private val activity: PortfolioActivity
) : () -> Unit {
    fun showDialog() {
        val fm: FragmentManager = activity.supportFragmentManager
        dialog.showDialog(fm)
    }
    
    override fun invoke() {
        showDialog()
    }
}
