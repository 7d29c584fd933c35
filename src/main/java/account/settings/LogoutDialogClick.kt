/*
 * Shows a centered logout confirmation dialog from the account settings screen. The back button
 * uses EmptyResultListener and the logout button hands control to ManualLogoutListener, so logout
 * runs only after the user confirms. Dismissing the dialog goes to EmptyDismissListener.
 */
package account.settings

import app.dialog.ActionDialog
import android.view.View
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.R
import id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity

class LogoutDialogClick(private val activity: SettingAccountActivity) : (View) -> Unit {
    override fun invoke(v: View) = with(activity) {
        // Each text falls back to an empty string when the activity has no context, so the dialog
        // still builds, only with blank text.
        val description = TextType(
            context?.resources?.getString(id.co.alrozo.account.R.string.account_logout_desc) ?: "",
            R.attr.design_system_dark_graylish_blue,
            17
        )
        val buttons = arrayListOf(
            ButtonType(
                style = R.style.ButtonMediumTextGreyMatchWidth,
                label = context?.resources?.getString(R.string.general_back) ?: "",
                listener = EmptyResultListener(),
            ),
            ButtonType(
                style = R.style.ButtonRedWrapWidth,
                label = context?.resources?.getString(R.string.general_logout) ?: "",
                listener = ManualLogoutListener(activity),
            )
        )
        val dialogType = DialogType(
            type = 1,
            layoutMode = 0,
            description = description,
            buttons = buttons
        )
        val onDismissListener = EmptyDismissListener()
        val dialog = ActionDialog()
        dialog.dialogType = dialogType
        dialog.gravity = 17
        dialog.onDismissListener = onDismissListener
        dialog.actionListener = null
        // The dialog is added to the fragment manager under an empty tag.
        dialog.show(supportFragmentManager, "")
    }
}
