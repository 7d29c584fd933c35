/*
 * Handles the answer to the withdraw request sent from the confirmation screen, and every answer
 * first dismisses the loader. On success it navigates to the transaction detail, signals
 * AuthState.callback, returns RESULT_OK and closes the screen. On error it shows a failure dialog
 * or a biometric-reset prompt. It also passes the error codes to AuthState.callback and tracks
 * them. ConfirmCallback.start reaches onRequestStart through the StartListener cast, which is what
 * pairs the loader with those dismissals.
 */
package confirmation

import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import firebase.auth.AuthState
import contract.IdrTransactionDetailNavigationContract
import id.co.alrozo.feature.fund.wd.idr.ui.confirmation.WithdrawConfirmationActivity
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.listeners.ResultHandler
import app.liveness.callback.BiometricHelper
import app.navigation2.NavigationHelper.navigateWithModel
import app.prefs.SessionState
import toast.ToastHelper
import withdraw3.WithdrawResponseV3

class WithdrawResponseHandler(private val activity: WithdrawConfirmationActivity) :
    ResultHandler<WithdrawResponseV3>, ConfirmCallback.StartListener {
    /** The request is going out: the screen shows its loader until the answer dismisses it. */
    override fun onRequestStart() {
        activity.showLoading(false)
    }

    override fun onSuccess(result: WithdrawResponseV3?) {
        activity.dismissLoading()

        // The reset happens before the null check, so the manager is cleared whether or not the
        // response carries data.
        activity.withdrawManager.reset()

        if (result != null) {
            activity.dataSigned = null

            // AuthState.callback gets (false, true, null) here. onError sends (false, false,
            // codes) and onCancel sends (true, false, null), so the second flag is true only on
            // this path.
            AuthState.listener = activity
            AuthState.callback?.onResult(false, true, null)

            val transactionDetailDestination =
                IdrTransactionDetailNavigationContract("withdraw", result.transactionId.orEmpty(), "idr")

            navigateWithModel(
                activity,
                transactionDetailDestination.getDestinationClass(true),
                transactionDetailDestination.toJSON(),
                null
            )

            activity.sendTrackingEvent("ma_withdraw_idr_success", null)

            // The caller receives RESULT_OK with flag_success set to "success", the same extra
            // that WithdrawResultAction sets.
            val returnIntent = Intent()
            returnIntent.putExtra("flag_success", "success")
            activity.setResult(RESULT_OK, returnIntent)

            // AuthState.reset comes after the onResult call above has read AuthState.callback, and
            // just before finish.
            AuthState.reset()
            SessionState.instance.active = false
            activity.finish()
        } else {
            // A success with no body only shows a toast. The screen stays open, with the loader
            // already dismissed and the manager already reset.
            ToastHelper.showToast(
                activity,
                "response data empty",
                104,
                duration = 106
            )
        }
    }

    override fun onError(result: WithdrawResponseV3?, message: String) {
        activity.dismissLoading()
        val params = mutableListOf<String?>()
        val finalParams = hashMapOf<String, String>()

        // When the error list is null or empty, the plain message drives the dialog and is the
        // only tracked param.
        if (result?.errorType.isNullOrEmpty()) {
            activity.showDialogFailedVerify(message)
            params.add(message.orEmpty())
        } else {
            result?.errorType?.let { errors ->
                if (errors.isNotEmpty()) {
                    errors.forEach {
                        // finalParams maps each error code to its message. A repeated code keeps
                        // the last message, and a null code or message becomes an empty string.
                        finalParams.put(it.code.orEmpty(), it.message.orEmpty())
                        // The code assumes lazyPresenter.value implements BiometricHelper for both
                        // the dialog and disableBiometric; otherwise the cast throws.
                        if (it.code == "is_reset_biometric") activity.run {
                            lifecycleScope.launch {
                                // The dialog is shown once, the first time the activity is
                                // RESUMED, and the coroutine then ends. Confirming the dialog
                                // disables biometrics and finishes with RESULT_OK.
                                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                                    (lazyPresenter.value as BiometricHelper).showBiometricDisabledDialog {
                                        (lazyPresenter.value as BiometricHelper).disableBiometric()
                                        setResult(RESULT_OK, Intent())
                                        finish()
                                    }
                                    // Cancelling the launched coroutine stops repeatOnLifecycle
                                    // from showing the dialog again on a later resume.
                                    this@launch.cancel()
                                }
                            }
                        }
                        // A general_err_otp error is tracked by its message, and any other error
                        // by its code. For example, errors general_err_otp "Wrong OTP" and
                        // is_reset_biometric give params [Wrong OTP, is_reset_biometric].
                        if (it.code == "general_err_otp") params.add(it.message)
                        else params.add(it.code)
                    }
                } else {
                    activity.showDialogFailedVerify(message)
                    params.add(message.orEmpty())
                }
            }
        }

        // The callback and the tracking event run after either branch, and params is sent as the
        // list's string form.
        AuthState.callback?.onResult(false, false, finalParams)
        activity.sendTrackingEvent("ma_withdraw_idr_submit_failed", params.toString())
    }

    override fun onCancel() {
        // onCancel passes true to showLoading, unlike onRequestStart, which passes false.
        activity.showLoading(true)
        AuthState.callback?.onResult(true, false, null)
    }

}
