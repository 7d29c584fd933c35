/*
 * Handles back presses in the DCA setup activity by popping one fragment step while more than one
 * entry is stacked, and otherwise finishing the activity.
 */
package app.dca.setup

import androidx.activity.OnBackPressedCallback
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaActivity

class DcaBackPressCallback(private val activity: SetupDcaActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = with(activity) {
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }
}
