/*
 * Shows a centered verification-failed dialog with the given error text and one button. The button
 * clears the activity's loading state and dismisses the dialog. Nothing is shown when errorMsg is
 * null. The button title falls back to the general understood string when none is given, and the
 * button's listener is the only listener set on this dialog.
 */
package app.pin

import android.view.Gravity
import androidx.fragment.app.DialogFragment
import app.dialog.ActionDialog
import app.listeners.ValueListener
import dialogmodel.ButtonType
import dialogmodel.DialogBuilderType
import dialogmodel.TextType
import id.co.alrozo.R
import id.co.alrozo.feature.auth.ui.forgotpin.ForgotPINActivity

/**
 * Shows verification failed dialog.
 */
class ShowVerificationFailedCoroutine(
    private val errorMsg: String?,
    private val activity: ForgotPINActivity,
    private val buttonTitle: String?
) {
    operator fun invoke() {
        val msg = errorMsg ?: return

        val title = activity.getString(R.string.verification_failed_title)
        val textDesc = TextType(
            text = msg, textColor = R.attr.design_system_dark_graylish_blue,
            gravity = Gravity.CENTER
        )

        val listButton = mutableListOf<ButtonType>()
        // This local shadows the constructor property, so every later use sees the resolved title.
        val buttonTitle = buttonTitle ?: activity.getString(R.string.general_i_understood)

        listButton.add(
            ButtonType(
                style = R.style.ButtonPrimaryMatchWidth_Small,
                title = buttonTitle,
                clickListener = FailedDialogListener(activity)
            )
        )

        val builder = DialogBuilderType(
            toolbarItem = 1,
            headerItem = 5,
            title = title,
            textDesc = textDesc,
            listButton = listButton,
            resId = 2131231917
        )

        val dialog = ActionDialog()
        dialog.builder = builder
        dialog.gravity = Gravity.CENTER
        dialog.actionListener = null
        dialog.closeListener = null
        // FailedDialogListener finds the dialog by this same tag, so the two strings must stay
        // equal.
        dialog.show(activity.supportFragmentManager, "KEY_DIALOG_FAILED_VERIFY")
    }

    class FailedDialogListener(private val activity: ForgotPINActivity) : ValueListener {
        override fun onValue(value: Any?) {
            activity.hideLoading()
            // If no fragment has that tag, the cast yields null and dismiss is skipped.
            val fragment =
                activity.supportFragmentManager.findFragmentByTag("KEY_DIALOG_FAILED_VERIFY")
                    as DialogFragment?
            fragment?.dismiss()
        }
    }
}
