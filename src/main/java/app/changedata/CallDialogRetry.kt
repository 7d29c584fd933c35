/*
 * Shows a retry dialog for a failed data change while the activity is at least started, offering
 * to resend or go back. The outer invoke suspends in repeatOnLifecycle, so the inner
 * ShowRetryDialog runs each time the activity reaches STARTED again. The fragment tag check keeps
 * a second copy from being added. Resend submits the change again through validateAndSubmit with
 * an empty map, and back finishes the activity.
 */
package app.changedata

import android.view.Gravity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import app.listeners.ValueListener
import id.co.alrozo.account.R
import id.co.alrozo.R as R_Res
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_phone_number.ChangePhoneNumberActivity

internal class CallDialogRetry(private val activity: ChangePhoneNumberActivity) {

    internal suspend operator fun invoke() {
        // repeatOnLifecycle suspends until the lifecycle is destroyed, so the caller's coroutine
        // does not resume while the activity lives. The block runs again on each return to
        // STARTED.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ShowRetryDialog(activity).invoke()
        }
    }

    internal class ShowRetryDialog(private val activity: ChangePhoneNumberActivity) {

        operator fun invoke() {
            // A fragment already under this tag means the dialog is showing or added, so a restart
            // does not stack another one.
            if (activity.supportFragmentManager.findFragmentByTag("DIALOG_RETRY_CHANGE_DATA") != null) return
            val title = activity.resources.getString(R.string.resend_change_data_title)
            val description =
                activity.resources.getString(R.string.resend_change_data_desc)
            val buttons = arrayOf<ButtonType>(
                ButtonType(
                    style = R_Res.style.ButtonPrimaryMatchWidth_Small,
                    text = activity.resources.getString(R.string.resend_change_button),
                    action = ResendClickListener(activity),
                ),
                ButtonType(
                    style = R_Res.style.ButtonMediumWhiteMatchWidth,
                    text = activity.resources.getString(R_Res.string.general_back),
                    action = BackClickListener(activity),
                ),
            )

            val modelData = DialogType(
                imageRes = R.drawable.reject,
                headerItem = 5,
                isCancelable = true,
                headerTitle = title,
                description = TextType(
                    description,
                    R_Res.attr.design_system_dark_graylish_blue,
                    Gravity.CENTER,
                ),
                buttonList = listOf(*buttons),
            )

            val dialog = ActionDialog()
            dialog.dialogType = modelData
            dialog.gravity = Gravity.CENTER
            dialog.onDismissListener = null
            dialog.onActionClick = null
            dialog.show(activity.supportFragmentManager, "DIALOG_RETRY_CHANGE_DATA")
        }

        internal class ResendClickListener(private val activity: ChangePhoneNumberActivity) : ValueListener {

            override fun onValue(value: Any?) {
                // Resubmits with an empty map, the same call the liveness result makes after
                // storing its id.
                activity.validateAndSubmit(HashMap())
            }
        }

        internal class BackClickListener(private val activity: ChangePhoneNumberActivity) : ValueListener {
            override fun onValue(value: Any?) {
                activity.finish()
            }
        }
    }
}
