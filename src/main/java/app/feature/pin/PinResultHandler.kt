/*
 * Turns the result of a PIN or biometric check into the next step. On success it logs an event
 * chosen by screenMode and resets LoginCounter. For a verified phone number it then fetches an ID
 * token for 2FA, opens the main screen, returns the PIN to the caller or shows the
 * biometric-disabled dialog. A failure is matched against known messages to pick a toast, a dialog
 * or a forced logout, and the first match wins.
 */
package app.feature.pin

import app.auth.model.LoginState
import android.content.Intent
import account.auth.VerifyPinEntity
import app.ui.binding.PinLockBinding
import app.api4.ApiResult
import config.Constants
import helper.runIfNotDestroyed
import id.co.alrozo.R as R_Res
import id.co.alrozo.auth.R
import id.co.alrozo.feature.auth.ui.pin.PinActivity
import repository.AuthRepository
import app.prefs.AppSettings
import app.signin.SignInRepository
import state.LoginCounter
import toast.ToastHelper
import app.util.CommonHelpers

/**
 * Handles the PIN check result: logs the event, then opens the main screen,
 * returns the PIN to the caller or shows the error.
 */
class PinResultHandler(val activity: PinActivity) : (ApiResult<*>) -> Unit {
	override fun invoke(apiResult: ApiResult<*>) {
		if (apiResult is ApiResult.Empty) {
			activity.showLoading(false)
		} else if (apiResult is ApiResult.Success<*>) {
			activity.dismissLoading()
			val data = apiResult.data
			// A null payload falls back to VerifyPinEntity.EMPTY, so none of the fields read below
			// come from null.
			val verifyPinEntity = data as VerifyPinEntity? ?: VerifyPinEntity.EMPTY
			var loginState: LoginState? = null
			// A failed account read is swallowed and leaves loginState null. emailVerified then
			// becomes false, and isProcessDelete is logged as the string "null".
			try {
				val context = activity.context
				if (context != null) {
					loginState = SignInRepository.readAccount(context)
				}
			} catch (ignored: Exception) {
			}
			val isProcessDelete = loginState?.isProcessDelete()
			val isGauth = verifyPinEntity.gauthEnabled
			val needVerify2Fa = verifyPinEntity.needVerify2FA
			val emailVerified = loginState != null && loginState.getAccountVerified() == 1
			val isVerifyPhone = verifyPinEntity.isPhoneNumberVerified
			// True when the masked primary address is empty once a leading "+" is removed.
			val isPhoneEmpty = CommonHelpers.maskPhoneNumber(CommonHelpers.getPrimaryAddress()).removePrefix("+").isEmpty()
			val isBiometricEnabled = verifyPinEntity.isBiometricEnabled
			val apiKey = verifyPinEntity.livenessSdkKey
			if (activity.screenMode == 2) {
				activity.trackEvent("ma_success_create_pin", isProcessDelete.toString(), isGauth.toString(), needVerify2Fa.toString(), origin = emailVerified.toString(), detail = isVerifyPhone.toString(), result = isPhoneEmpty.toString())
			}
			if (activity.screenMode == 0) {
				if (verifyPinEntity.type == "biometric") {
					activity.trackEvent("ma_login_with_biometric", category = isGauth.toString(), action = needVerify2Fa.toString(), label = isBiometricEnabled.toString(), biometricType = apiKey)
				} else {
					activity.trackEvent("ma_login_insert_pin", category = isGauth.toString(), action = needVerify2Fa.toString(), label = isBiometricEnabled.toString())
				}
			}
			// LoginCounter.count is reset on every success, whether or not the phone check below
			// lets the flow go on.
			LoginCounter.count = 0
			// With an unverified phone number nothing navigates, and only the lock view is reset
			// below.
			if (verifyPinEntity.isPhoneNumberVerified) {
				val livenessResult = verifyPinEntity.livenessSdkKey.equals("true", ignoreCase = true)
				// Reads as (not liveness and force reset not disabled) or not enrolled. Example:
				// livenessSdkKey "TRUE" makes livenessResult true, so an enrolled device gets the
				// biometric-disabled dialog. A device that is not enrolled always goes on.
				if (!livenessResult && !activity.biometricHelper.isForceResetDisabled() || !activity.biometricHelper.isEnrolled()) {
					if (verifyPinEntity.needVerify2FA) {
						activity.showLoading(true)
						// Loading stays visible while the token is fetched, and ToFlowEntity
						// receives the verified entity as the callback.
						AuthRepository.fetchIdToken(activity, ToFlowEntity(activity, verifyPinEntity))
					} else if (!activity.shouldFinish) {
						val currentMode = AppSettings.getAppMode(activity)
						val usStockCode = Constants.codeSecond
						// A null codeSecond never matches, so the screen is always lite or pro,
						// chosen by view mode.
						val targetActivity = if (usStockCode == null || currentMode != usStockCode) {
							// View mode 0 picks the lite main screen, and any other value picks
							// the pro one.
							if (AppSettings.getViewMode(activity) == 0) {
								"id.co.alrozo.feature.main.lite.MainActivity"
							} else {
								"id.co.alrozo.feature.main.pro.MainActivity"
							}
						} else {
							"id.co.alrozo.usstock.main.ui.main.USStockMainActivity"
						}
						val it = Intent()
						it.setClassName(activity.packageName, targetActivity)
						it.addFlags(268468224)
						activity.intent = it
						activity.startActivity(activity.intent)
						activity.finish()
					} else {
						val intent3 = Intent()
						// When shouldFinish is set, the PIN goes back to the caller under
						// KEY_NAME_PIN_CALLBACK instead of a new screen opening.
						intent3.putExtra("KEY_NAME_PIN_CALLBACK", verifyPinEntity.pin)
						val intent4 = intent3
						activity.intent = intent4
						activity.setResult(-1, activity.intent)
						activity.finish()
					}
				} else {
					activity.biometricHelper.showBiometricDisabledDialog(HideFingerprintButtonAction(activity))
				}
			}
			(activity.binding!! as PinLockBinding).pinLockView.resetPinLockView()
		} else if (apiResult is ApiResult.Failure) {
			activity.dismissLoading()
			(activity.binding!! as PinLockBinding).pinLockView.resetPinLockView()
			// Checks run in order and the first match wins. "refresh" is compared
			// case-sensitively, while every other check ignores case. On a match the fingerprint
			// button is hidden before the toast.
			if (apiResult.message.equals("refresh", ignoreCase = false) || apiResult.message.equals(activity.getString(R_Res.string.biometric_please_input_pin), ignoreCase = true)) {
				(activity.binding!! as PinLockBinding).pinLockView.setmShowFingerprintButton(false)
				val context3 = activity.context
				if (context3 != null) {
					ToastHelper.showToast(context = context3, message = activity.resources.getString(R_Res.string.biometric_refresh_token_error), duration = 102)
				}
			} else if (apiResult.message.equals("ERROR_NETWORK_GET_TOKEN_FROM_PROVIDER", ignoreCase = true)) {
				val context4 = activity.context
				if (context4 != null) {
					ToastHelper.showToast(context = context4, message = activity.getString(R_Res.string.no_connection), duration = 102)
				}
			} else if (apiResult.message.equals("FAILED_GET_TOKEN_MAX_ATTEMPT", ignoreCase = true)) {
				val title = activity.resources.getString(R.string.refresh_token_failed_get_token)
				val buttonText = activity.resources.getString(R_Res.string.general_ok)
				activity.runIfNotDestroyed(TokenFailedDialogAction(activity, title, buttonText))
			} else if (apiResult.message.equals("Current user not found", ignoreCase = true)) {
				// ForceLogoutHandler clears the KycSingleton cache and shows the user-not-found
				// dialog if the activity is not destroyed.
				CommonHelpers.forceLogoutV3(activity.context, false, false, "force_logout", ForceLogoutHandler(activity))
			} else {
				val context5 = activity.context
				if (context5 != null) {
					val message = apiResult.message
					if (message != null) {
						ToastHelper.showToast(context = context5, message = message, duration = 102)
					}
				}
			}
		} else {
			activity.showLoading(true)
		}
	}
}
