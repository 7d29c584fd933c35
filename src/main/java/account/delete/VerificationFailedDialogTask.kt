/*
 * Builds and shows the failed-verification dialog on the delete-account confirmation screen, with
 * the given message, one button and a fixed tag. The button's listener picks the next verification
 * step. If biometrics are supported for this flow, it re-enables the PIN action. Otherwise it
 * hands the errors to the verification use case and then either retries OTP or restarts
 * verification. Finally it dismisses the dialog by finding it through the same tag.
 */
package account.delete

import android.view.Gravity
import app.dialog.ActionDialog
import app.error.ErrorItem
import app.listeners.ValueListener
import androidx.fragment.app.DialogFragment
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_activity.verificationoption.NewVerificationUseCase
import id.co.alrozo.feature.account.ui.delete_account.DeleteAccountConfirmActivity

/**
 * Shared by show and dismiss, so the listener finds the dialog by this tag instead of holding a
 * reference to it.
 */
private const val KEY_DIALOG_FAILED_VERIFY = "KEY_DIALOG_FAILED_VERIFY"

class VerificationFailedDialogTask(
    private val message: String?,
    private val activity: DeleteAccountConfirmActivity,
    private val buttonTitle: String?,
    private val verificationErrors: java.util.ArrayList<ErrorItem>?
) {
    fun run() {
        // With a null message, no dialog is shown at all.
        if (message != null) {
            val titleText = activity.getString(R.string.verification_failed_title)
            val detailText = TextType(
                message,
                R.attr.design_system_dark_graylish_blue,
                textSize = 17,
                typeface = null
            )

            // A null button title falls back to the general_i_understood string.
            val safeActionTitle = buttonTitle ?: activity.getString(R.string.general_i_understood)

            val button = ButtonType(
                style = R.style.ButtonPrimaryMatchWidth_Small,
                title = safeActionTitle,
                listener = VerificationFailedListener(activity, verificationErrors)
            )

            val alertDialogModel = DialogType(
                toolbarItem = 1,
                headerItem = 5,
                imageItem = 0,
                alignCenter = false,
                headerSubTextItem = null,
                title = titleText,
                detailText = detailText,
                buttonItems = listOf(button),
                imageDrawable = 2131231917,
                imageUrl = 0,
                isOnboarding = false,
                isOnboardingWide = false,
                importantNote = false,
                isQueued = false,
                hiddenDetailImageId = 0
            )

            val dialog = ActionDialog()
            dialog.dialogType = alertDialogModel
            dialog.gravity = Gravity.CENTER
            // No listener runs when the dialog is dismissed or cancelled; the follow-up step comes
            // only from the button's listener.
            dialog.dismissListener = null
            dialog.cancelListener = null

            dialog.show(activity.supportFragmentManager, KEY_DIALOG_FAILED_VERIFY)
        }
    }

    class VerificationFailedListener(
        private val activity: DeleteAccountConfirmActivity,
        private val errors: java.util.ArrayList<ErrorItem>?
    ) : ValueListener {
        override fun onValue(value: Any?) {
            if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                    activity,
                    "delete_account"
                )
            ) {
                activity.newVerificationUseCase.enablePinAction()
            } else {
                // The errors are handed over before a step is chosen, even when they are null.
                activity.verificationUseCase.setErrors(errors)
                // With null errors, neither restart nor OTP retry happens, and only the dismiss
                // below runs.
                if (errors != null) {
                    var isPinOtp = false
                    // return@forEach only skips to the next item, so every error is scanned. The
                    // flag ends up true if any code equals general_err_otp; for example, codes
                    // ["a", "general_err_otp"] lead to retryOtp.
                    errors.forEach {
                        if (it.code?.equals("general_err_otp") == true) {
                            isPinOtp = true
                            return@forEach
                        }
                    }
                    if (!isPinOtp) {
                        activity.verificationUseCase.restartVerification()
                    } else {
                        activity.verificationUseCase.retryOtp()
                    }
                }
            }

            // This runs on both branches. The nullable cast gives null when no fragment has the
            // tag, and then dismiss is skipped.
            val dialogFragment =
                activity.supportFragmentManager.findFragmentByTag(KEY_DIALOG_FAILED_VERIFY) as DialogFragment?
            dialogFragment?.dismiss()
        }
    }
}
