/*
 * Click handler that opens the help page at the URL held in the activity's subtitle, and does
 * nothing while subtitle is null.
 */
package app.dca.dashboard

import android.view.View
import app.util.CommonHelpers
import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.DcaDashboardActivity

class DcaLinkClickAction(val activity: DcaDashboardActivity)  : (View) -> Unit {
    override fun invoke(it: View) {
        // DcaListObserver fills subtitle from the response's urlArticle.
        activity.subtitle?.let {
            CommonHelpers.openHelpPage(activity, it, null)
        }
    }
}
