/*
 * Zero-argument callback that restarts biometric verification on the activity, reusing its stored
 * biometric type and request.
 */
package app.auth.biometric

import id.co.alrozo.feature.auth.ui.biometric.VerifyBiometricActivity
import kotlin.jvm.internal.Lambda

class RetryVerifyAction(private val activity: VerifyBiometricActivity) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        activity.startVerification(activity.typeBiometric, activity.req)
    }
}
