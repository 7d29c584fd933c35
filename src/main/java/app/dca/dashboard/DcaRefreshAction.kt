/*
 * Recomputes the dashboard list's bottom padding from the activity's current portfolio items; it
 * runs after the info box is dismissed.
 */
package app.dca.dashboard

import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.DcaDashboardActivity

class DcaRefreshAction(val activity: DcaDashboardActivity) : () -> Unit {
    override fun invoke() {
        activity.updateBottomPadding(activity.portfolioItems)
    }
}
