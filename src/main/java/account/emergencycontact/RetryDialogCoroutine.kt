/*
 * Shows the retry dialog after a failed emergency number change, only while the activity is at
 * least started. The outer class waits on the lifecycle and checks for an existing dialog by its
 * tag. The nested class builds and shows the dialog, and its two listeners either submit the
 * number again or close the screen.
 */
package account.emergencycontact

import android.view.Gravity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.ActionDialog
import app.listeners.ValueListener
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.account.R
import id.co.alrozo.R as R_Res
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_emergency_number.ChangeEmergencyNumberActivity

/**
 * Shows the retry dialog once the activity is at least started.
 */
class RetryDialogCoroutine(private val activity: ChangeEmergencyNumberActivity) {

    suspend fun run() {
        // The block runs again each time the activity returns to STARTED, so the dialog is only
        // shown when it is not already present. The call suspends until the lifecycle is destroyed.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            if (activity.supportFragmentManager.findFragmentByTag("DIALOG_RETRY_CHANGE_DATA") == null) {
                ShowRetryDialogCoroutine(activity).show()
            }
        }
    }

    class ShowRetryDialogCoroutine(private val activity: ChangeEmergencyNumberActivity) {
        fun show() {
            // The title and description come from the account module's strings, and the back label
            // comes from the shared strings.
            val title = activity.resources.getString(R.string.resend_change_data_title)
            val description = activity.resources.getString(R.string.resend_change_data_desc)

            val poppinsSemiboldBlueTextType = TextType(description, R_Res.attr.design_system_dark_graylish_blue, 17)
            val retryButtonItem = ButtonType(R_Res.style.ButtonPrimaryMatchWidth_Small, activity.resources.getString((R.string.resend_change_button)), RetryClickListener(activity))
            val submitButtonItem = ButtonType(R_Res.style.ButtonMediumWhiteMatchWidth, activity.resources.getString((R_Res.string.general_back)), FinishClickListener(activity))
            // The list order sets the button order: retry first, back second.
            val buttonList = listOf(retryButtonItem, submitButtonItem)
            val dialogType = DialogType(1, 5, 0, true, null, titleText = title, descriptionText = poppinsSemiboldBlueTextType, buttons = buttonList, 2131231917, 0, false, false, false, false, 0)
            val success = ActionDialog()
            success.dialogType = dialogType
            success.gravity = Gravity.CENTER
            // No dismiss or general action callbacks are set, so only the per-button listeners
            // act.
            success.onDismissListener = null
            success.onActionClick = null
            // This tag must match the one checked in run; otherwise the dialog would be added
            // again on every return to STARTED.
            success.show(activity.supportFragmentManager, "DIALOG_RETRY_CHANGE_DATA")
        }

        class RetryClickListener(private val activity: ChangeEmergencyNumberActivity) : ValueListener {

            override fun onValue(value: Any?) {
                // Runs the same submission as the save button.
                ChangeEmergencyNumberActivity.submitEmergencyNumber(activity)
            }
        }

        class FinishClickListener(private val activity: ChangeEmergencyNumberActivity) : ValueListener {

            override fun onValue(value: Any?) {
                // Back leaves the screen without submitting again.
                activity.finish()
            }
        }
    }
}
