/*
 * Answers the disable confirmation dialog: the positive choice opens GAuthActivity with
 * called_from set to "INTENT_DISABLE_GAUTH", and the negative choice leaves everything unchanged.
 */
package account.settings

import android.content.Intent
import app.network.TwoOptionCallback
import id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity
import id.co.alrozo.ui.shared.twoFactor.gauth.GAuthActivity

class GAuthDisableListener(
    private val activity: SecuritySettingActivity
) : TwoOptionCallback {
    override fun onPositive() {
        Intent(activity, GAuthActivity::class.java).apply {
            putExtra("called_from", "INTENT_DISABLE_GAUTH")
            activity.startActivity(this)
        }
    }
    override fun onNegative() {
    }
}
