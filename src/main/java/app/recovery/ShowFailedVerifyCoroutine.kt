/*
 * Shows the failed-verification dialog for a recovery activity once that activity is resumed. The
 * dialog's button retries verification by biometrics or by OTP. The activity's failedVerifyShown
 * flag is the shared state that keeps the dialog from reappearing.
 */
package app.recovery

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import errors.ErrorItem
import app.util.CommonHelpers
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_activity.verificationoption.NewVerificationUseCase
import id.co.alrozo.ui.main.account.recovery.recoveryconfirmation.RecoveryConfimationActivity

class ShowFailedVerifyCoroutine(
    private val activity: RecoveryConfimationActivity,
    private val message: String?,
    private val errors: ArrayList<ErrorItem>?
) {

    suspend fun showDialogFailedVerify() {
        // repeatOnLifecycle suspends the caller until the activity is destroyed. It reruns the
        // block each time the activity reaches RESUMED and cancels it when the state drops below
        // that, so the flag check is what stops a second dialog on every resume.
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // A null or empty message shows nothing and leaves the flag false.
            if (!message.isNullOrEmpty()) {
                if (!activity.failedVerifyShown) {
                    val fragmentManager = activity.supportFragmentManager
                    val title =
                        activity.resources.getString(R.string.dialog_title_failed_verify_title)
                    val buttonText =
                        activity.resources.getString(R.string.dialog_title_failed_verify_button_text)
                    CommonHelpers.showFailedVerifyDialog(
                        fragmentManager,
                        title,
                        message,
                        buttonText,
                        R.drawable.ic_error_ilustration,
                        null,
                        {
                            // Biometric retry takes priority. The errors list is consulted only
                            // when biometrics for recovery_account are not supported, and a null
                            // list skips any retry.
                            if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                                    activity,
                                    "recovery_account"
                                )
                            ) {
                                activity.biometricHelper.retry()
                            } else if (errors != null) {
                                // Turns false if the contains check passes for any error code. An
                                // empty errors list leaves it true, so OTP still retries.
                                var allErrorLt2 = true
                                errors.forEach {
                                    // The match is case-sensitive, so any code containing
                                    // general_err_otp suppresses the OTP retry; for example, codes
                                    // [x, general_err_otp_limit] set the flag to false.
                                    if (it.code!!.contains("general_err_otp", false)) {
                                        allErrorLt2 = false
                                    }
                                }
                                if (allErrorLt2) {
                                    activity.otpHelper.retry()
                                }
                            }
                            // Whichever branch ran, the dialog found under the
                            // DIALOG_FAILED_VERIFY tag is dismissed if present.
                            val df =
                                activity.supportFragmentManager.findFragmentByTag("DIALOG_FAILED_VERIFY") as DialogFragment?
                            df?.dismiss()

                            // we need this, to make dialog not shown more than 1 kali
                            activity.failedVerifyShown = true
                        })

                    // we need this, to make dialog not shown more than 1 kali
                    activity.failedVerifyShown = true
                }
            }
        }
    }
}
