/*
 * Click handler that returns the activity's own intent with result code 100 and then closes the
 * activity.
 */
package app.auth.biometric

import android.view.View
import id.co.alrozo.feature.auth.ui.biometric.VerifyBiometricActivity
import kotlin.jvm.internal.Lambda

class SetResultAndFinishClick(private val activity: VerifyBiometricActivity) :
    Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(it: View) {
        // The flag is true only when the fallback 2FA override text is non-empty; an empty string
        // gives false.
        activity.intent.putExtra("citcall_filled", activity.overrideFallBack2FAText.isNotEmpty())
        activity.setResult(100, activity.intent)
        activity.finish()
    }
}
