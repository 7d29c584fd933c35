/*
 * Opens the portfolio share bottom sheet once a storage permission request is granted, filling it
 * from the activity's allocation list and the chosen period. Denial and rationale leave the screen
 * unchanged.
 */
package app.portfolio.ui

import androidx.fragment.app.FragmentManager
import id.co.alrozo.feature.fund.portfolio.ui.PortfolioActivity
import permission.PermissionCallback
import portfolio3.PortfolioPeriodShare
import ui.share.ShareBottomSheet
import util.runIfAlive

class PermissionGrantAction(
    private val activity: PortfolioActivity,
    private val portfolioData: PortfolioPeriodShare
) : PermissionCallback {
    override fun onGranted() {
        val dialog = ShareBottomSheet()
        // Null allocation entries are dropped, and the rest go into a new ArrayList for the sheet.
        dialog.setShareData(ArrayList(activity.assetAllocationList.filterNotNull()), 
            portfolioData.returnDay, 
            portfolioData.percentage, 
            portfolioData.periodDescription, 
            true)
        activity.runIfAlive(ShowPortfolioDialogAction(dialog, activity))
    }

    override fun onDenied() {
    }

    override fun onRationale() {
    }
    
    /**
     * Does the same work as ShowPortfolioDialogTask: when invoked, it shows the sheet on the
     * activity's support FragmentManager.
     */
    class ShowPortfolioDialogAction(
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
}
