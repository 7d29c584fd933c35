/*
 * Runs when the insufficient-balance dialog's button reports a value, ignoring the value itself.
 * It shows the KYC status dialog. On retry, it calls finishAffinity, sets the app mode to
 * CRYPTO_MODE and starts the transition activity by class name, with DEPO_IDR as the screen to go
 * to.
 */
package conversion.form

import app.listeners.ValueListener
import app.navigation2.NavigationHelper
import app.prefs.AppSettings
import app.unlock.KycDialogs
import config.Constants
import id.co.alrozo.usstock.conversion.ui.conversion.form.ConversionActivity

class InsufficientBalanceHandler(
    private val activity: ConversionActivity
) : ValueListener {

    override fun onValue(value: Any?) {
        with(activity) {
            KycDialogs.showKycStatus(
                this,
                supportFragmentManager,
                DialogCallback {
                    // When context is null the retry does nothing, and the activity is not
                    // finished.
                    context?.let { ctx ->
                        finishAffinity()
                        AppSettings.setAppMode(Constants.CRYPTO_MODE, ctx)
                        NavigationHelper.startActivity(
                            ctx,
                            "id.co.alrozo.core.core_common.shared_activity.transition.TransitionActivity",
                            mapOf("KEY_NAME_GO_TO_ACTIVITY" to "DEPO_IDR")
                        )
                    }
                },
                true
            )
        }
    }
}
