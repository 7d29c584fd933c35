/*
 * Receives the result of the section load started after a successful biometric check and moves the
 * user to the next step. On success it starts verification when biometrics are already registered,
 * or otherwise opens the PIN screen through the activity's biometricLauncher. On failure it clears
 * the loading state and shows a network error toast.
 */
package account.settings

import android.content.Intent
import dashboard.DashboardActionListener
import id.co.alrozo.R
import id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity
import toast.ToastHelper

class BiometricToggleCallback(private val activity: SecuritySettingActivity) : DashboardActionListener {
    override fun onFailure() {
        activity.dismissLoading()
        ToastHelper.showToast(
            activity,
            activity.getString(R.string.generic_error_network),
            102,
            false,
            105
        )
    }

    override fun onComplete() {
        activity.showLoading(false)
    }

    override fun onSuccess() {
        activity.dismissLoading()
        if (activity.isBiometricRegistered()) {
            val useCase = activity.verificationUseCase
            useCase.updateState(calledFrom = "setting_biometric")
            useCase.startVerification(false)
        } else {
            // Without a context nothing is launched, and the flow ends after the loading state is
            // dismissed.
            activity.context?.let { context ->
                val extras = hashMapOf("called_from" to "setting_biometric")
                val launcher = activity.biometricLauncher
                val intent = Intent()
                intent.setClassName(context.packageName, "id.co.alrozo.feature.auth.ui.pin.PinActivity")
                for ((key, value) in extras) {
                    intent.putExtra(key, value)
                }
                launcher.launch(intent, null)
            }
        }
    }
}
