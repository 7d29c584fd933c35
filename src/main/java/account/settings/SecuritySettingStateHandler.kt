/*
 * Maps each ApiResult from turning off biometrics on the security screen onto the UI. Empty shows
 * loading. Success confirms with a toast and switches biometrics off. Failure either forces a
 * logout or toasts the message. Any other result just clears loading.
 */
package account.settings

import app.api4.ApiResult
import app.util.CommonHelpers
import app.dialog3.AppHelper
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity
import toast.ToastHelper

class SecuritySettingStateHandler(private val activity: SecuritySettingActivity):(ApiResult<*>) ->Unit{
    override fun invoke(it: ApiResult<*>) {
            when (it) {
                is ApiResult.Success<*> -> {
                    activity.dismissLoading()
                    ToastHelper.showToast(
                        activity, activity.resources.getString(R.string.biometric_success_disabled),
                        103,
                        true
                    )
                    // The biometric row's extra text is switched to the off label. Then the
                    // session flag is cleared, with RefreshSecurityStatusAction passed as the
                    // follow-up action.
                    activity.binding.asiSettingBiometric.setExtraViewText(
                        activity.resources.getString(
                            R.string.txt_google_auth_off_security_setting
                        )
                    )
                    activity.deviceSession.setBiometricEnabled(false, RefreshSecurityStatusAction(activity))

                }

                is ApiResult.Failure<*> -> {
                    activity.dismissLoading()
                    // Only the exact message KEY_INVALID_CREDENTIAL takes the logout path. The
                    // PIN-active app flag is cleared first, then forceLogoutV3 runs without
                    // waiting for sign-out or opening onboarding, with DisableSecurityAction as
                    // its action.
                    if (it.message == "KEY_INVALID_CREDENTIAL") {
                        AppHelper.setAppFlag(activity, isPinActive = false)
                        CommonHelpers.forceLogoutV3(
                            activity.context,
                            waitForSignOut = false,
                            openOnBoarding = false,
                            tag = "force_logout",
                            doAction = DisableSecurityAction(activity)
                        )
                    } else {
                        // Any other failure is shown as a toast, and a null message becomes empty
                        // toast text.
                        ToastHelper.showToast(
                            activity,
                            it.message ?: "",
                            102,
                            true
                        )

                    }
                }

                is ApiResult.Empty<*> -> {
                    // Empty is treated as in progress, so it is the only branch that shows loading
                    // instead of clearing it.
                    activity.showLoading(true)
                }

                else -> {
                    activity.dismissLoading()
                }
            }
    }
}
