/*
 * Opens the PIN entry screen, marked as called from forgot PIN, unless two-factor is enabled. The
 * activity's resultLauncher receives the result.
 */
package app.pin

import android.content.Intent
import android.view.View
import id.co.alrozo.feature.auth.ui.forgotpin.ForgotPINActivity

/**
 * Click listener for PIN button.
 */
class PinClickListener(private val activity: ForgotPINActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // A null state counts as not enabled, so the PIN screen still opens.
        if (activity.viewModel.twoFactorEnabledState.value != true) {
            val bundle = hashMapOf<String, String?>(
                "called_from" to "forgot_pin"
            )
            val intent = Intent()
            intent.setClassName(
                activity.packageName,
                "id.co.alrozo.feature.auth.ui.pin.PinActivity"
            )
            // Each map entry becomes one string extra on the intent.
            bundle.forEach { (key, value) ->
                intent.putExtra(key, value)
            }
            activity.resultLauncher.launch(intent, null)
        }
    }
}
