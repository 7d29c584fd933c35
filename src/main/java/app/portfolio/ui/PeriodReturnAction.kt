/*
 * Permission callback that, once the permission is granted, opens a share bottom sheet for one
 * chosen return period. The sheet also receives the activity's non-null asset allocations.
 */
package app.portfolio.ui

import app.util.runIfAlive
import id.co.alrozo.feature.fund.portfolio.ui.PortfolioActivity
import permission.PermissionCallback
import portfolio3.PortfolioPeriodShare
import ui.share.ShareBottomSheet

internal class PeriodReturnAction(
    private val activity: PortfolioActivity,
    private val item: PortfolioPeriodShare
) : PermissionCallback {

    /**
     * Both rationale and denial do nothing, so a refused permission ends the flow with no sheet
     * and no message.
     */
    override fun onRationale() {
    }

    override fun onGranted() {
        val dialog = ShareBottomSheet().apply {
            setShareData(
                ArrayList(this@PeriodReturnAction.activity.assetAllocationList.filterNotNull()),
                item.returnDay,
                item.percentage,
                item.periodDescription,
                bitmap = false
            )
        }
        // The sheet is built unconditionally; whether it is actually shown is left to runIfAlive
        // on the activity.
        activity.runIfAlive {
            dialog.showDialog(activity.supportFragmentManager)
        }
    }

    override fun onDenied() {
    }

}
