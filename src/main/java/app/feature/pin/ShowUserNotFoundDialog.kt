/*
 * Shows an ActionDialog saying the current account was not found, with one OK button that runs
 * PinOnBoardingNavigator. The dialog uses the tag CURRENT_USER_NOT_FOUND, which
 * PinOnBoardingNavigator looks up to dismiss it, so the two tags must match.
 */
package app.feature.pin

import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.feature.auth.ui.pin.PinActivity
import kotlin.jvm.internal.Lambda

class ShowUserNotFoundDialog(private val activity: PinActivity) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val buttons = listOf(
            ButtonType(
                buttonType = id.co.alrozo.R.style.ButtonPrimaryMatchWidth_Small,
                buttonText = activity.resources.getString(id.co.alrozo.R.string.general_ok),
                onClick = PinOnBoardingNavigator(activity)
            )
        )
        val dialogType = DialogType(
            textType = TextType(
                text = activity.resources.getString(id.co.alrozo.R.string.current_user_not_found),
                textColor = id.co.alrozo.R.attr.design_system_dark_graylish_blue,
                textAlignment = 17
            ),
            buttons = buttons
        )
        val dialog = ActionDialog()
        dialog.dialogType = dialogType
        dialog.gravity = 17
        // With no dismiss or cancel listener, closing the dialog any other way runs nothing
        // further.
        dialog.onDismissListener = null
        dialog.onCancelListener = null
        dialog.show(activity.supportFragmentManager, "CURRENT_USER_NOT_FOUND")
    }
}
