/*
 * Drives the security screen from biometric registration results. Empty shows loading. Success on
 * an unregistered device enables biometrics with EnableGoogleAuthAction as the follow-up.
 * FailureData dismisses loading and, for unregistered devices, either forces a logout on an
 * invalid credential or starts verification with the message.
 */
package account.settings

import app.dialog3.AppHelper
import app.api4.ApiResult as ResultWrapper
import id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity
import util.CommonHelpers

internal class SecurityStateHandler(
    private val activity: SecuritySettingActivity
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (val resultValue = result as ResultWrapper<*>) {
            is ResultWrapper.Empty<*> -> {
                activity.showLoading(true)
            }
            is ResultWrapper.Success<*> -> {
                // A registered device gets no dismissLoading here, so any loading shown by Empty
                // stays up.
                if (!activity.isBiometricRegistered()) {
                    activity.dismissLoading()
                    activity.deviceSession.setBiometricEnabled(true, EnableGoogleAuthAction(activity))
                }
            }
            is ResultWrapper.FailureData<*> -> {
                activity.dismissLoading()
                // Registered devices stop here, so neither logout nor verification runs.
                if (activity.isBiometricRegistered()) return
                // Exact string match. Any other message goes to verification, and a null message
                // is passed as an empty string.
                if (resultValue.message == "KEY_INVALID_CREDENTIAL") {
                    AppHelper.setAppFlag(activity, false)
                    CommonHelpers.forceLogoutV3(
                        activity,
                        false,
                        false,
                        "force_logout",
                        DisableSecurityAction(activity)
                    )
                } else {
                    activity.launchVerification(resultValue.message ?: "")
                }
            }
            else -> {}
        }
    }
}
