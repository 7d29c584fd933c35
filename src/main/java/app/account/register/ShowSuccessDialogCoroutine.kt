/*
 * Shows the registration success dialog, tagged "KEY_DIALOG_SUCCESS", unless one is already added.
 * Its single button carries LoginSuccessHandler2 for this activity, which continues the flow when
 * pressed.
 */
package app.account.register

import android.view.Gravity
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity

suspend fun RegisterProviderAdditionalDataActivity.showSuccessDialogCoroutine() {
    val fragment = supportFragmentManager.findFragmentByTag("KEY_DIALOG_SUCCESS")
    // A fragment found by tag but no longer added is replaced. This keeps repeated calls from
    // stacking duplicate dialogs.
    if (fragment == null || !fragment.isAdded) {
        val dialogType = DialogType(
            1,
            5,
            headerIcon = R.raw.lottie_success_register,
            headerTitle = getString(R.string.create_account_dialog_success_register_title),
            body = TextType(
                getString(R.string.create_account_dialog_success_register_desc),
                id.co.alrozo.R.attr.design_system_dark_graylish_blue,
                Gravity.CENTER
            ),
            buttons = listOf(
                ButtonType(
                    style = id.co.alrozo.R.style.ButtonPrimaryMatchWidth_Small,
                    label = getString(R.string.create_account_dialog_success_register_btn),
                    actionType = LoginSuccessHandler2(this@showSuccessDialogCoroutine)
                )
            ),
            cancelableOnTouchOutside = true,
        )
        // No dismiss or click listener is set here, so the button's actionType is the only
        // continuation configured. Closing the dialog by touching outside sets nothing here.
        ActionDialog().apply {
            this.dialogType = dialogType
            this.gravity = Gravity.CENTER
            this.onDismissListener = null
            this.onActionClick = null
        }.show(supportFragmentManager, "KEY_DIALOG_SUCCESS")
    }
}
