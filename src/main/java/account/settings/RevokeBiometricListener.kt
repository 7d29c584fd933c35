/*
 * Starts a biometric revoke through BiometricManager with a fresh timestamp nonce, then reacts to
 * its callbacks. Result codes become toasts. A liveness message posts Empty to revokeResult and
 * runs the registration use case with the same nonce. Retry and done reset the device session and
 * label the biometric row as off.
 */
package account.settings

import authentication.BiometricManager
import id.co.alrozo.account.R
import app.api4.ApiResult as ResultWrapper
import id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity
import app.listeners.ValueListener
import app.liveness.callback.LivenessResultCallback
import toast.ToastHelper

internal class RevokeBiometricListener(
    private val activity: SecuritySettingActivity
) : ValueListener {
    override fun onValue(value: Any?) {
        // Wait for a timestamp later than the previous request's, at most 50 tries
        var nonce = System.currentTimeMillis()
        var retryCount = 0
        // Busy-loops at most 50 times, so if the clock does not move past lastRequestTime, the
        // nonce can still equal or precede it. Example: last is 1000, now is 1000, and a later
        // read of 1001 ends the loop.
        while (nonce <= BiometricManager.lastRequestTime && retryCount < 50) {
            nonce = System.currentTimeMillis()
            retryCount++
        }
        // Stored on the shared BiometricManager, so the next request must exceed this value.
        BiometricManager.lastRequestTime = nonce

        // The same string is sent with the request and kept by the callback for the use-case call,
        // so both carry one nonce.
        val nonceStr = nonce.toString()
        BiometricManager.submit(
            activity.deviceSession,
            "REVOKE_BIOMETRIC",
            nonceStr,
            null,
            RevokeBiometricCallback(activity, nonceStr),
            4
        )
    }

    private class RevokeBiometricCallback(
        private val activity: SecuritySettingActivity,
        private val nonce: String
    ) : LivenessResultCallback {
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun onCanceled() {}

        /**
         * A null message shows as empty text. For example, code 7 with no message gives " - 7".
         */
        override fun onResult(code: Int?, message: String?) {
            val msg = message ?: ""
            ToastHelper.showToast(activity, "$msg - $code", 102)
        }

        override fun onMessage(authRequestToken: String?, livenessResult: String?) {
            val viewModel = activity.viewModel
            // Empty is set before execute, so observers see it ahead of any result from the use
            // case.
            viewModel.revokeResult.value = ResultWrapper.Empty()
            // The outcome goes to AccountRequestCallback built on the view model, not to this
            // callback.
            viewModel.registerBiometricUseCase.execute(
                nonce,
                livenessResult,
                AccountRequestCallback(viewModel)
            )
        }

        override fun onRetry() {
            activity.deviceSession.reset()
            val binding = activity.binding
            binding.asiSettingBiometric.setExtraViewText(
                activity.resources.getString(R.string.txt_google_auth_off_security_setting)
            )
        }

        /**
         * Unlike onRetry, onDone also refreshes the session status after resetting it.
         */
        override fun onDone() {
            activity.deviceSession.reset()
            activity.deviceSession.refreshStatus()
            val binding = activity.binding
            binding.asiSettingBiometric.setExtraViewText(
                activity.resources.getString(R.string.txt_google_auth_off_security_setting)
            )
        }

        override fun onFinish() {
            activity.deviceSession.dismiss()
        }
    }
}
