/*
 * Builds and shows the centered forgot-PIN success dialog with a checklist icon, a title, a
 * description and one confirm button. Its strings come from the activity's resources and fall back
 * to empty text when the context is null. The button's listener and the dialog's action listener
 * both send the user home through ForgotPINActivity.routeHome, and the close listener is left
 * null.
 */
package app.pin

import android.view.Gravity
import app.dialog.ActionDialog
import app.listeners.ValueListener
import dialogmodel.ButtonType
import dialogmodel.DialogBuilderType
import dialogmodel.TextType
import id.co.alrozo.auth.R
import id.co.alrozo.feature.auth.ui.forgotpin.ForgotPINActivity

/**
 * Shows success dialog.
 */
class ShowSuccessDialogCoroutine(
    private val activity: ForgotPINActivity
) {
    operator fun invoke() {
        val title = activity.context?.resources?.getString(
            R.string.forgot_pin_success_title
        ) ?: ""

        val desc = activity.context?.resources?.getString(
            R.string.forgot_pin_success_desc
        ) ?: ""

        val textDesc = TextType(
            text = desc, textColor = id.co.alrozo.R.attr.design_system_dark_graylish_blue,
            gravity = Gravity.CENTER
        )

        // The list holds a single button, and its title also falls back to empty when the context
        // is null.
        val listButton = mutableListOf<ButtonType>()
        val buttonConfirm = id.co.alrozo.R.string.general_i_understood

        listButton.add(
            ButtonType(
                style = id.co.alrozo.R.style.ButtonPrimaryMatchWidth_Small,
                title = activity.context?.resources?.getString(buttonConfirm) ?: "",
                clickListener = SuccessDialogListener(activity)
            )
        )

        val builder = DialogBuilderType(
            title = title,
            resId = id.co.alrozo.R.drawable.ic_green_checklist,
            textDesc = textDesc,
            listButton = listButton
        )

        val dialog = ActionDialog()
        dialog.builder = builder
        dialog.gravity = Gravity.CENTER
        dialog.actionListener = SuccessDialogAction(activity, 0)
        dialog.closeListener = null
        // This tag names the fragment in supportFragmentManager and is different from the failure
        // dialog's tag.
        dialog.show(activity.supportFragmentManager, "forgot_pin_success")
    }

    class SuccessDialogListener(private val activity: ForgotPINActivity) : ValueListener {
        override fun onValue(value: Any?) {
            // The button's value is ignored; any press leaves for the home screen (routeHome).
            ForgotPINActivity.routeHome(activity)
        }
    }

    /** The dialog's own action: the same as its button, whatever [kind] the caller passes. */
    class SuccessDialogAction(private val activity: ForgotPINActivity, val kind: Int) : () -> Unit {
        override fun invoke() {
            ForgotPINActivity.routeHome(activity)
        }
    }
}
