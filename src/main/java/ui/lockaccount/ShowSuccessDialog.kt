/*
 * Builds and shows the dialog that follows the forced logout after a successful lock. Title,
 * description and button text come from the activity's string resources. The single primary button
 * runs OnBoardingNavigator with the given context when tapped. The dialog goes onto the activity's
 * support fragment manager under a fixed tag.
 */
package ui.lockaccount

import android.content.Context
import app.dialog.ActionDialog
import dialogmodel.ButtonDialogModel2
import dialogmodel.DialogModel
import dialogmodel.TextContent
import id.co.alrozo.R
import id.co.alrozo.account.R as AccountR
import id.co.alrozo.feature.account.ui.lock_account.LockAccountActivity
import app.util.OnBoardingNavigator

class ShowSuccessDialog(
    private val context: Context,
    private val activity: LockAccountActivity
) : () -> Unit {
    override fun invoke() {
        val fragmentManager = activity.supportFragmentManager
        // The texts come from AccountR resources, while the icon, colour attribute and button
        // style come from the app's R.
        val title = activity.getString(AccountR.string.emergency_lock_success_dialog_title)
        val description = activity.getString(AccountR.string.emergency_lock_success_dialog_des)
        val buttonText = activity.getString(AccountR.string.emergency_lock_success_dialog_btn)
        val textContent = TextContent(
            description,
            R.attr.design_system_dark_graylish_blue,
            17
        )
        // The list holds one button, whose click hands off to OnBoardingNavigator built from the
        // passed context.
        val buttons = listOf(
            ButtonDialogModel2(
                style = R.style.ButtonPrimaryMatchWidth_Small,
                text = buttonText,
                onButtonClick = OnBoardingNavigator(context)
            )
        )
        val dialogModel = DialogModel(
            1, 5, 0, false, null, title, textContent, buttons,
            R.drawable.ic_general_success, 0, false, false, false, false, 0
        )
        val dialog = ActionDialog()
        dialog.dialogModel = dialogModel
        dialog.gravity = 17
        // Both listeners are cleared, so dismissing or cancelling the dialog triggers no extra
        // callback from here.
        dialog.dismissListener = null
        dialog.cancelListener = null
        dialog.show(fragmentManager, "DIALOG_AFTER_FORCE_LOGOUT")
    }
}
