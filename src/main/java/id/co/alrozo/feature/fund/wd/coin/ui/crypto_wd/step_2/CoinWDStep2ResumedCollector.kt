package id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_2

import android.content.Intent
import androidx.lifecycle.withResumed

/**
 * Once the activity is RESUMED, shows the biometric dialog; its callback
 * disables biometrics and finishes the activity with a result.
 */
internal class CoinWDStep2ResumedCollector(private val activity: CoinWDStep2Activity) {

    suspend fun collect() {
        // Shows the dialog once, when the activity is next RESUMED.
        activity.withResumed {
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
