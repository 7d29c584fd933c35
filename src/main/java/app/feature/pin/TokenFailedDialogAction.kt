/*
 * Shows, each time it is invoked, an ActionDialog for a failed token: [title] is the dialog's
 * text, and [message] labels its one primary button, whose click goes to PinForceLogoutListener
 * for the same PIN screen.
 */
package app.feature.pin

import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.feature.auth.ui.pin.PinActivity
import kotlin.jvm.internal.Lambda

class TokenFailedDialogAction(
    private val activity: PinActivity,
    private val title: String,
    private val message: String
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val buttons = listOf(
            ButtonType(
                buttonType = id.co.alrozo.R.style.ButtonPrimaryMatchWidth_Small,
                buttonText = message,
                onClick = PinForceLogoutListener(activity)
            )
        )
        val dialogType = DialogType(
            textType = TextType(
                text = title,
                textColor = id.co.alrozo.R.attr.design_system_dark_graylish_blue,
                textAlignment = 17
            ),
            buttons = buttons
        )
        val dialog = ActionDialog()
        dialog.dialogType = dialogType
        dialog.gravity = 17
        // Both listeners are cleared, so dismissing or cancelling the dialog runs nothing, and the
        // button's PinForceLogoutListener is its only action.
        dialog.onDismissListener = null
        dialog.onCancelListener = null
        dialog.show(activity.supportFragmentManager, "")
    }
}
