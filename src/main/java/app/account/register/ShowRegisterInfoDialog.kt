package app.account.register

import actions.BackAction
import android.view.Gravity
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.R
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity

/**
 * Tells the sign-up form's user what is missing (e.g. fill in every field): an information dialog
 * with the message and one button that closes it.
 */
class ShowRegisterInfoDialog(
    private val activity: CreateAccountActivity,
    private val message: String,
    private val actionButtonLabel: String,
) : () -> Unit {
    override fun invoke() {
        val dialog = ActionDialog()
        dialog.dialogData = DialogType(
            type = 5,
            description = TextType(message, R.attr.design_system_dark_graylish_blue, Gravity.CENTER),
            buttons = arrayListOf(
                ButtonType(R.style.ButtonPrimaryMatchWidth_Small, actionButtonLabel, BackAction()),
            ),
            icon = R.drawable.ic_dialog_information_orange,
        )
        dialog.gravity = Gravity.CENTER
        dialog.show(activity.supportFragmentManager, "TAG_DIALOG")
    }
}
