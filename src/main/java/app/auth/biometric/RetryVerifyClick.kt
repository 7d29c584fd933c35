/*
 * Click handler that restarts biometric verification with the activity's stored biometric type and
 * request.
 */
package app.auth.biometric

import android.view.View
import app.ui.binding.ButtonsToolbarBinding
import id.co.alrozo.feature.auth.ui.biometric.VerifyBiometricActivity
import kotlin.jvm.internal.Lambda

class RetryVerifyClick(private val activity: VerifyBiometricActivity) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(it: View) {
        // The button is disabled before the call, so further taps on it cannot start another
        // attempt while this one runs.
        activity.binding.btnFirst.setEnabled(false);
        activity.startVerification(activity.typeBiometric, activity.req)
    }
}
