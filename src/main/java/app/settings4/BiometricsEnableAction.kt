/*
 * Dialog confirm action. It closes the dialog, shows a cancelable loading indicator and registers
 * the device under a fixed key name. The response goes through RegisterResponseCallback to
 * BiometricChallengeCallback, which hides the loading indicator.
 */
package app.settings4

import android.app.Dialog
import android.view.View
import app.biometric3.BiometricAuthRepository
import app.biometric3.callback.RegisterResponseCallback
import id.co.alrozo.feature.account.ui.setting_account.internal.BiometricsInternalSettingActivity

class BiometricsEnableAction(
    private val dialog: Dialog,
    private val activity: BiometricsInternalSettingActivity
) : Function1<View, Unit> {

    override fun invoke(invoke: View) {
        dialog.dismiss()
        activity.showLoading(cancelable = true)
        BiometricAuthRepository(baseActivity2 = activity).registerDevice(detailCallback = RegisterResponseCallback(callback = BiometricChallengeCallback(activity = activity)), generatedKey = "REGISTER_NEW_PUBLICKEY")
    }

}
