/*
 * Click handler that hides the DCA information box and stores "false" under
 * shared_pref_dca_show_info_box in the cache_data preferences. It then recalculates the list's
 * bottom padding through DcaRefreshAction.
 */
package app.dca.dashboard

import android.view.View
import databinding.ActivityDcaDashboardBinding as DcaDashboardBinding
import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.DcaDashboardActivity
import database2.PrefsHelper

class DcaDismissInfoBoxAction(
    private val binding: DcaDashboardBinding,
    private val activity: DcaDashboardActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        // The box is hidden before the preference write, so it disappears even if the write
        // throws.
        binding.clDcaInformation.visibility = View.GONE
        val doAfter: () -> Unit = DcaRefreshAction(activity)
        val value = false.toString()
        try {
            val editor = PrefsHelper.getPreferences(activity, "cache_data").edit()
            editor.putString("shared_pref_dca_show_info_box", value)
            editor.apply()
            // Runs only after apply, so an exception skips the padding refresh and is only
            // printed.
            doAfter.invoke()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
