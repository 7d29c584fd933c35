/*
 * Callback for the options dialog built by DcaShowMoreSheetAction. Picking the first option opens
 * the activity's tag URL, and picking the help option opens the link mapped to "hubungi_kami".
 */
package app.dca.dashboard

import app.api4.GeneralModel2
import app.listeners.ResponseCallback
import app.util.CommonHelpers
import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.DcaDashboardActivity

class DcaOptionSelectionHandler(
    private val firstOption: GeneralModel2,
    private val activity: DcaDashboardActivity,
    private val helpOption: GeneralModel2,
    val helpLinks: Map<String?, String?>?
) : ResponseCallback {

    override fun onResponse(value: GeneralModel2) {
        // Matches by equals against the two stored options; any other value does nothing.
        when (value) {
            firstOption -> activity.tag?.let { CommonHelpers.openHelpPage(activity, it, null) }
            helpOption -> CommonHelpers.openHelpPage(activity, helpLinks?.get("hubungi_kami"), null)
        }
    }
}
