/*
 * A no-argument function object that recomputes the dashboard's bottom padding from the activity's
 * portfolioItems as they are at call time.
 */
package app.dca.dashboard

import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.DcaDashboardActivity

class DcaActivityRefresh(private val activity: DcaDashboardActivity) : () -> Unit {
    override fun invoke() {
        activity.updateBottomPadding(activity.portfolioItems)
    }
}
