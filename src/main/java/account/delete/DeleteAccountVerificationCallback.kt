/*
 * Receives the outcome of the delete-account request for the confirmation screen and reports each
 * stage to the shared AuthState callback, if one is set. Loading calls onResult with true, false
 * and null. Success calls it with false, true and null, then force-logs-out with a
 * NavigateHomeAction. Errors flatten the response's error items into a code-to-message map and
 * call onResult with false, false and that map, and on some paths they queue
 * VerificationFailedDialogTask for when the activity is resumed.
 */
package account.delete

import androidx.lifecycle.lifecycleScope
import app.common.callback.SuccessCallback
import app.deleteaccount.DeleteAccountResponse2
import app.util.CommonHelpers
import firebase.auth.AuthState
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_activity.verificationoption.NewVerificationUseCase
import id.co.alrozo.feature.account.ui.delete_account.DeleteAccountConfirmActivity

class DeleteAccountVerificationCallback(
    private val activity: DeleteAccountConfirmActivity
) : SuccessCallback<DeleteAccountResponse2?> {
    override fun onError(t: DeleteAccountResponse2?, message: String) {
        val errors = t?.errorType
        val onFinishCallbackData = HashMap<String, String>()
        // The dialog is shown when there are no error items, or when there are items and
        // biometrics are not supported for this flow. With items and biometric support, no dialog
        // is shown here.
        if (errors != null && !errors.isEmpty()) {
            for (error in errors) {
                // A null code or message is stored as an empty string, and a later item with the
                // same code overwrites the earlier one.
                onFinishCallbackData[error.code ?: ""] = error.message ?: ""
            }
            if (!NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                    activity,
                    "delete_account"
                )
            ) {
                activity.getString(R.string.dialog_title_failed_verify_button_text).let {
                    // launchWhenResumed holds the dialog back until the activity is resumed, so
                    // the fragment is not shown while the screen is in the background.
                    activity.lifecycleScope.launchWhenResumed {
                        VerificationFailedDialogTask(
                            message = message,
                            activity = activity,
                            buttonTitle = it,
                            verificationErrors = errors
                        ).run()
                    }
                }
            }
        } else {
            activity.getString(R.string.dialog_title_failed_verify_button_text).let {
                activity.lifecycleScope.launchWhenResumed {
                    VerificationFailedDialogTask(
                        message = message,
                        activity = activity,
                        buttonTitle = it,
                        verificationErrors = errors
                    ).run()
                }
            }
        }

        // This runs on every error path, whether or not a dialog was queued; the map stays empty
        // when the response had no error items.
        AuthState.callback?.onResult(false, false, onFinishCallbackData)
    }

    override fun showLoading() {
        AuthState.callback?.onResult(true, false, null)
    }

    /** The screen's name for [showLoading]: it runs before the deletion request is sent. */
    fun onRequestStart() = showLoading()

    override fun onSuccess(t: DeleteAccountResponse2?) {
        AuthState.callback?.onResult(false, true, null)
        // AuthState is told of success before logout starts; NavigateHomeAction is passed as the
        // last argument, together with the delete_account tag.
        CommonHelpers.forceLogoutV3(
            activity.context,
            false,
            false,
            "delete_account",
            NavigateHomeAction(activity)
        )
    }
}
