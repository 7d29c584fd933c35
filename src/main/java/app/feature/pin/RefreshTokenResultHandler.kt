/*
 * Turns the result of a token refresh into the next step. A success that needs 2FA opens
 * VerificationActivity through one of two launchers, chosen by sign-in type. Any other success
 * calls finishOrNavigateHome, and in both cases the lock view is reset. A failure is matched
 * against known messages in order to hide the fingerprint button, force a logout, show a toast or
 * show the max-attempt dialog. Empty hides loading, and any other result shows it.
 */
package app.feature.pin

import account.auth.SigninEntity
import app.ui.binding.PinLockBinding
import app.api4.ApiResult
import helper.runIfNotDestroyed
import id.co.alrozo.R as R_Res
import id.co.alrozo.auth.R
import id.co.alrozo.core.core_common.shared_activity.verificationoption.NewVerificationUseCase
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationActivity
import id.co.alrozo.feature.auth.ui.pin.PinActivity
import toast.ToastHelper
import app.util.CommonHelpers

/**
 * Handles the token refresh result: opens the verification screen (PIN or biometric),
 * goes home, or shows the error.
 */
class RefreshTokenResultHandler(val activity: PinActivity) : (ApiResult<*>) -> Unit {
	override fun invoke(data: ApiResult<*>) {
		if (data is ApiResult.Empty) {
			activity.showLoading(false)
		} else if (data is ApiResult.Success<*>) {
			activity.dismissLoading()
			// A null payload falls back to SigninEntity.DEFAULT.
			val signInEntity = data.data as SigninEntity? ?: SigninEntity.DEFAULT
			// A verification screen opens only when resp needs 2FA. Otherwise the user
			// goes straight home.
			if (signInEntity.resp.isNeedVerify2fa()) {
				// Type "pin" sends the PIN with the REFRESH_TOKEN origin through refreshLauncher.
				// Any other type sends no PIN, uses the REFRESH_TOKEN_BIOMETRIC origin and goes
				// through refreshTokenBiometricLauncher.
				if (signInEntity.type == "pin") {
					val context = activity.context
					if (context != null) {
						// Reads the same payload again, so this equals signInEntity.pin.
						val pin = (data.data as SigninEntity?)?.pin ?: SigninEntity.DEFAULT.pin
						val phoneNumber = CommonHelpers.maskPhoneNumber(CommonHelpers.getPrimaryAddress())
						// Support is checked three times with the same arguments. When supported,
						// challengeType is "refresh_token" and isManage2fa is false. Otherwise
						// challengeType is null and isManage2fa is true.
						val challengeType = if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(activity, "refresh_token")) "refresh_token" else null
						val isManage2fa = !NewVerificationUseCase.VerificationHelper.isBiometricSupported(activity, "refresh_token")
						val intent = VerificationActivity.newIntent(
							context = context,
							pin = pin,
							from = "REFRESH_TOKEN",
							phoneNumber = phoneNumber,
							isBiometricSupported = NewVerificationUseCase.VerificationHelper.isBiometricSupported(activity, "refresh_token"),
							isManage2fa = isManage2fa,
							challengeType = challengeType,
						)
						val viewModel = activity.viewModel
						// The view model's job, if any, is cancelled before the screen opens. Any
						// exception from that is ignored, so the launch still happens.
						try {
							val job = viewModel.job
							if (job != null) {
								job.cancel(null)
							}
						} catch (ignored: Exception) {
						}
						activity.refreshLauncher.launch(intent, null)
					}
				} else {
					val context = activity.context
					if (context != null) {
						val phoneNumber = CommonHelpers.maskPhoneNumber(CommonHelpers.getPrimaryAddress())
						val challengeType = if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(activity, "refresh_token")) "refresh_token" else null
						val isManage2fa = !NewVerificationUseCase.VerificationHelper.isBiometricSupported(activity, "refresh_token")
						val intent = VerificationActivity.newIntent(
							context = context,
							from = "REFRESH_TOKEN_BIOMETRIC",
							phoneNumber = phoneNumber,
							isBiometricSupported = NewVerificationUseCase.VerificationHelper.isBiometricSupported(activity, "refresh_token"),
							isManage2fa = isManage2fa,
							challengeType = challengeType,
						)
						activity.refreshTokenBiometricLauncher.launch(intent, null)
					}
				}
			} else {
				activity.finishOrNavigateHome()
			}
			(activity.binding!! as PinLockBinding).pinLockView.resetPinLockView()
		} else if (data is ApiResult.Failure) {
			activity.dismissLoading()
			(activity.binding!! as PinLockBinding).pinLockView.resetPinLockView()
			// Checks run in order and the first match wins. There is no "refresh" check here, so
			// that message falls through to the plain toast.
			val errorPleaseInputPin = data.message.equals(activity.getString(R_Res.string.biometric_please_input_pin), ignoreCase = true)
			if (errorPleaseInputPin) {
				(activity.binding!! as PinLockBinding).pinLockView.setmShowFingerprintButton(false)
				val context4 = activity.context
				if (context4 != null) {
					ToastHelper.showToast(context = context4, message = activity.resources.getString(R_Res.string.biometric_refresh_token_error), duration = 102)
				}
			} else if (data.message.equals("Current user not found", ignoreCase = true)) {
				// ForceLogoutAction clears the KycSingleton cache and shows the user-not-found
				// dialog if the activity is not destroyed.
				CommonHelpers.forceLogoutV3(activity.context, false, false, "force_logout", ForceLogoutAction(activity))
			} else if (data.message.equals("ERROR_NETWORK_GET_TOKEN_FROM_PROVIDER", ignoreCase = true)) {
				val context3 = activity.context
				if (context3 != null) {
					ToastHelper.showToast(context = context3, message = activity.getString(R_Res.string.no_connection), duration = 102)
				}
			} else if (data.message.equals("FAILED_GET_TOKEN_MAX_ATTEMPT", ignoreCase = true)) {
				val title = activity.resources.getString(R.string.refresh_token_failed_get_token)
				val buttonText = activity.resources.getString(R_Res.string.general_ok)
				activity.runIfNotDestroyed(TokenFailedDialogAction(activity, title, buttonText))
			} else {
				val context2 = activity.context
				if (context2 != null) {
					val message = data.message
					// No toast appears when either the context or the message is null.
					if (message != null) {
						ToastHelper.showToast(context = context2, message = message, duration = 102)
					}
				}
			}
		} else {
			activity.showLoading(true)
		}
	}
}
