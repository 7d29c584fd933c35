/*
 * Handles a tap on the biometric switch in the security settings. When the session already has
 * biometrics active, it asks for confirmation in a centered dialog whose submit button revokes
 * them through RevokeBiometricListener. Otherwise it checks whether the device can authenticate
 * and lets BiometricErrorHandler take the result, which either explains the failure or continues
 * enabling.
 */
package account.settings

import app.dialog.ActionDialog
import android.view.View
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity

class BiometricToggleClick(private val activity: SecuritySettingActivity) : (View) -> Unit {
    override fun invoke(it: View) = with(activity) {
        if (deviceSession.isBiometricActive()) {
            val description = TextType(
                resources.getString(R.string.biometric_disable_biometric_desc),
                id.co.alrozo.R.attr.design_system_dark_graylish_blue,
                17
            )
            // Cancel comes first and carries EmptyDataListener, so only the submit button triggers
            // the revoke.
            val buttons = listOf(
                ButtonType(
                    style = id.co.alrozo.R.style.ButtonMediumWhiteWrapWidth,
                    label = resources.getString(R.string.biometric_disable_biometric_button_cancel),
                    listener = EmptyDataListener()
                ),
                ButtonType(
                    style = id.co.alrozo.R.style.ButtonPrimaryWrapWidth_Small,
                    resources.getString(R.string.biometric_disable_biometric_button_submit),
                    listener = RevokeBiometricListener(activity),
                )
            )
            val dialogType = DialogType(
                layoutMode = 0,
                description = description,
                buttons = buttons
            )
            val dialog = ActionDialog()
            dialog.dialogType = dialogType
            dialog.gravity = 17
            dialog.onDismissListener = null
            dialog.actionListener = null
            dialog.show(supportFragmentManager, "SETTING_BIOMETRIC")
        } else {
            // The enable path passes through canAuthenticate first, so nothing is loaded until the
            // device check has answered.
            googleAuthHelper.canAuthenticate(BiometricErrorHandler(activity))
        }
    }
}
