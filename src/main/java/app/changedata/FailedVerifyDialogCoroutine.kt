/*
 * Shows the failed-verification dialog on ChangePhoneNumberActivity while the activity is resumed.
 * showFailedVerifyDialog suspends in repeatOnLifecycle and runs DialogCoroutine.show on each
 * resume. The activity's hasPendingUpdate flag limits the dialog to a single showing, and
 * DialogShownCallback resets AuthState when CommonHelpers invokes it.
 */
package app.changedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import firebase.auth.AuthState
import app.util.CommonHelpers
import id.co.alrozo.R
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_phone_number.ChangePhoneNumberActivity

class FailedVerifyDialogCoroutine(
    private val activity: ChangePhoneNumberActivity,
    private val message: String?
) {
    suspend fun showFailedVerifyDialog() {
        // Suspends until the activity is destroyed, and the block runs again every time the
        // lifecycle reaches RESUMED.
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            DialogCoroutine(activity, message).show()
        }
    }

    class DialogCoroutine(
        private val activity: ChangePhoneNumberActivity,
        private val message: String?
    ) {
        fun show() {
            // A null or empty message shows nothing and leaves hasPendingUpdate untouched.
            if (!message.isNullOrEmpty()) {
                if (!activity.hasPendingUpdate) {
                    CommonHelpers.showFailedVerifyDialog(
                        activity.supportFragmentManager,
                        activity.resources.getString(R.string.dialog_title_failed_verify_title),
                        message,
                        activity.resources.getString(R.string.dialog_title_failed_verify_button_text),
                        R.drawable.ic_got_credentials_lost,
                        null,
                        DialogShownCallback(activity)
                    )
                    // The flag is set right after showing, so later resumes skip the dialog.
                    activity.hasPendingUpdate = true
                }
            }
        }

        class DialogShownCallback(
            private val activity: ChangePhoneNumberActivity
        ) : () -> Unit {
            override fun invoke() {
                AuthState.reset()
                activity.hasPendingUpdate = true
            }
        }
    }
}
