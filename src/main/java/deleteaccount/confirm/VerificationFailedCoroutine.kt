/*
 * Shows a verification-failed dialog on the confirmation activity while it is resumed, guarded by
 * the isFailedDialogShown flag. The dialog's single button either restarts biometric verification
 * or gives the errors to the verification delegate. In the second case it routes them to OTP or
 * other error handling. In both cases the button then dismisses the dialog by its tag.
 */
package deleteaccount.confirm

import android.view.Gravity
import id.co.alrozo.R
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import errors.ErrorItem
import id.co.alrozo.core.core_common.shared_activity.verificationoption.NewVerificationUseCase
import id.co.alrozo.ui.main.account.deleteaccount.deleteaccountstepthree.DeleteAccountConfimationActivity
import app.listeners.ValueListener

/**
 * Suspends until the activity's lifecycle is destroyed, because repeatOnLifecycle only returns
 * then, so it must be called from a coroutine.
 */
suspend fun DeleteAccountConfimationActivity.showVerificationFailedDialog(
    message: String?,
    buttonText: String?,
    errors: ArrayList<ErrorItem>?,
) {
    // The block reruns on every resume, and the flag check keeps a second dialog from appearing
    // when the activity returns to the foreground.
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // A null or empty message shows nothing.
        if (!message.isNullOrEmpty() && !isFailedDialogShown) {
            ActionDialog().apply {
                dialogType = DialogType(
                    toolbarItem = 1,
                    headerItem = 5,
                    heroLottieAnim =
                        2131231917,
                    headerTitle = this@showVerificationFailedDialog.resources.getString(R.string.verification_failed_title),
                    description = TextType(
                        text = message,
                        fontSize = 17,
                        fontColor = R.attr.design_system_dark_graylish_blue,
                    ),
                    buttonList = listOf(
                        ButtonType(
                            text = buttonText
                                ?: this@showVerificationFailedDialog.resources.getString(R.string.general_i_understood),
                            buttonStyle =
                                R.style.ButtonPrimaryMatchWidth_Small,
                            actionListener = object : ValueListener {
                                override fun onValue(value: Any?) {
                                    // Biometric support is checked for the delete_account key.
                                    // When it is supported, biometric verification starts again in
                                    // place of error handling.
                                    if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                                            this@showVerificationFailedDialog,
                                            "delete_account",
                                        )
                                    ) {
                                        biometricVerification.start()
                                    } else {
                                        // Errors are submitted even when null, but only a non-null
                                        // list chooses between OTP and other handling.
                                        verificationDelegate.submitErrors(errors)
                                        // Any error code containing general_err_otp, matched
                                        // case-sensitively, selects the OTP path.
                                        errors?.let {
                                            // OTP errors are handled apart from the other verification errors
                                            if (it.any { err ->
                                                err.code!!.contains(
                                                    "general_err_otp",
                                                    false,
                                                )
                                            }
                                            ) {
                                                verificationDelegate.onOtpError()
                                            } else {
                                                verificationDelegate.onOtherError()
                                            }
                                        }
                                    }
                                    (supportFragmentManager.findFragmentByTag("FAILED_VERIFY") as DialogFragment?)?.dismiss()
                                    // The flag is set again on click, keeping later calls from
                                    // reopening the dialog.
                                    isFailedDialogShown = true
                                }
                            },
                        ),
                    ),
                )
                gravity = Gravity.CENTER
            }.show(supportFragmentManager, "FAILED_VERIFY")
            // The dialog is marked shown right after show(), before any click, so later resumes
            // skip building another one.
            isFailedDialogShown = true
        }
    }
}
