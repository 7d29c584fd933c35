package id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_2

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * While the activity is RESUMED, shows the biometric dialog; its callback
 * disables biometrics and finishes the activity with a result.
 */
internal class CoinWDStep2ResumedCollector(private val activity: CoinWDStep2Activity) {

    suspend fun collect() {
        // Suspends until the activity is destroyed; the block restarts on every resume, so the
        // dialog can show again after each return.
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            activity.biometricHandler.showBiometricDisabledDialog {
                activity.biometricHandler.disableBiometric()
                // 0xffffffff.toInt() evaluates to -1.
                activity.setResult(0xffffffff.toInt(), Intent())
                activity.finish()
            }
        }
    }

    /** [collect] under the name the withdraw's error handler starts it by. */
    suspend fun execute() = collect()
}

/** The biometric reset the withdraw's "is_reset_biometric" error starts. */
internal typealias ResetBiometricCoroutine = CoinWDStep2ResumedCollector
