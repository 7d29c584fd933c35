/*
 * Shows a one-button informational dialog whose title, centered description, button label and
 * illustration come from the biometric-registration success resources. The activity supplies the
 * strings and the fragment manager, the parts are packed into a DialogType, and an ActionDialog
 * renders that model.
 */
package account.settings

import android.view.Gravity
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity
import app.listeners.ValueListener
import id.co.alrozo.R as CoreR

class BiometricSuccessDialogCoroutine(
    private val activity: SecuritySettingActivity
) {
     fun show() {
        val title = activity.resources.getString(R.string.biometric_success_register_title)
        val description = TextType(
            activity.resources.getString(R.string.biometric_success_register_desc),
            CoreR.attr.design_system_dark_graylish_blue,
            Gravity.CENTER
        )
        val buttons = listOf(
            ButtonType(
                CoreR.style.ButtonPrimaryMatchWidth_Small,
                activity.resources.getString(R.string.biometric_i_understood),
                object : ValueListener {
                    // The button's listener does nothing when tapped, so anything that happens
                    // after the press is left to ActionDialog.
                    override fun onValue(value: Any?) {}
                }
            )
        )
        val dialogModel = DialogType(
            headerItem = 5,
            headerTitle = title,
            description = description,
            buttonList = buttons,
            imageResource = R.drawable.ill_local_authentication
        )
        val dialog = ActionDialog()
        dialog.dialogModel = dialogModel
        dialog.gravity = Gravity.CENTER
        dialog.onDismiss = null
        dialog.onCancel = null
        // The dialog is added under the tag CHECK_CAPABILITY with no dismiss or cancel callbacks,
        // so nothing in this class reacts when it closes.
        dialog.show(activity.supportFragmentManager, "CHECK_CAPABILITY")
    }
}
