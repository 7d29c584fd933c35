/*
 * Shows a non-cancelable failed-verification dialog on the security settings screen each time the
 * activity is resumed, if there is a message and the activity is not already verifying. Title and
 * button text fall back to string resources when they are not given. The activity's isVerifying
 * flag is shared state: it is set to true once the dialog is shown, which stops repeat shows on
 * later resumes. The button sets the flag again, resets the verification use case when biometrics
 * are registered, and dismisses the dialog by its tag.
 */
package account.settings

import android.view.Gravity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.R
import id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity
import app.listeners.ValueListener

class FailedVerifyDialogCoroutine(
    private val activity: SecuritySettingActivity,
    private val text: String?,
    private val title: String? = null,
    private val buttonText: String? = null
){
    /** [show] as the security screen launches it (default title and button text). */
    suspend operator fun invoke() = show()

    /**
     * repeatOnLifecycle runs the block each time the activity reaches RESUMED and suspends until
     * the lifecycle is destroyed, so the caller's coroutine does not return after a single show.
     */
    suspend fun show(){
            activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // A null or empty text means there is nothing to report, so no dialog is shown.
                // The isVerifying check keeps another dialog from being stacked on each resume.
                if (!text.isNullOrEmpty() && !activity.isVerifying) {
                    val dialogTitle = (title) ?: activity.resources.getString(R.string.dialog_title_failed_verify_title)
                    val description = TextType(text, R.attr.design_system_dark_graylish_blue, Gravity.CENTER)
                    val dialogButtonText = (buttonText) ?: activity.resources.getString(R.string.dialog_title_failed_verify_button_text)
                    val buttons = listOf(
                        ButtonType(
                            R.style.ButtonPrimaryMatchWidth_Small,
                            dialogButtonText,
                            object : ValueListener {
                                override fun onValue(value: Any?) {
                                    // The verification use case is reset only when biometrics are
                                    // registered. The flag is set and the dialog is looked up by
                                    // TAG_FAILED_VERIFY either way, and the safe cast skips
                                    // dismissal when no fragment is found.
                                    if (activity.isBiometricRegistered())
                                        activity.verificationUseCase.reset()
                                    activity.isVerifying = true
                                    (activity.supportFragmentManager.findFragmentByTag(
                                        TAG_FAILED_VERIFY
                                    ) as DialogFragment?)?.dismiss()
                                }
                            }
                        )
                    )
                    val dialogModel = DialogType(
                        toolbarItem = 1,
                        headerItem = 5,
                        headerTitle = dialogTitle,
                        description = description,
                        buttonList = buttons,
                        imageResource = 2131231917,
                        cancelable = false
                    )
                    val dialog = ActionDialog()
                    dialog.dialogModel = dialogModel
                    dialog.gravity = Gravity.CENTER
                    dialog.onDismiss = null
                    dialog.onCancel = null
                    dialog.show(activity.supportFragmentManager, TAG_FAILED_VERIFY)
                    // The flag is set right after showing, so the check above skips the next
                    // RESUMED pass.
                    activity.isVerifying = true
                }
            }

    }
    companion object{
        /**
         * Used both to add the fragment and, from the button listener, to find it again for
         * dismissal.
         */
        const val TAG_FAILED_VERIFY = "DIALOG_FAILED_VERIFY"
    }
}
