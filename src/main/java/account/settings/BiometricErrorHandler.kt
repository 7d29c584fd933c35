/*
 * Reacts to the outcome of a biometric availability check started from SecuritySettingActivity. A
 * result of 11 opens a centered two-button dialog that offers to open the device settings or to
 * put the choice off. A success loads section 3 through GeneralUseCase and hands that load's
 * outcome to BiometricToggleCallback, which continues the enable flow.
 */
package account.settings

import app.dialog.ActionDialog
import app.biometric.callback.BiometricIntegerCallback
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import app.feature.GeneralUseCase
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity

class BiometricErrorHandler(private val activity: SecuritySettingActivity) : BiometricIntegerCallback {
    override fun onResult(result: Int?, error: String) {
        // Only result 11 is handled; null, any other code and the error text are ignored, and no
        // dialog appears.
        when (result) {
            11 -> {
                val title = activity.resources.getString(R.string.biometric_access_disable)
                val description = TextType(
                    activity.resources.getString(R.string.biometric_access_disable_desc),
                    id.co.alrozo.R.attr.design_system_dark_graylish_blue,
                    17
                )
                // The first button opens the system settings screen; the second uses
                // NoOpDialogAction, so it carries no action of its own.
                val buttons = listOf(
                    ButtonType(
                        id.co.alrozo.R.style.ButtonPrimaryMatchWidth_Small,
                        activity.resources.getString(id.co.alrozo.R.string.biometric_settings),
                        OpenSystemSettingsAction(activity)
                    ),
                    ButtonType(
                        id.co.alrozo.R.style.ButtonMediumWhiteMatchWidth,
                        activity.resources.getString(id.co.alrozo.R.string.general_later),
                        NoOpDialogAction()
                    )
                )
                val dialogType = DialogType(
                    type = 5,
                    title = title,
                    description = description,
                    buttons = buttons,
                    imageRes = 2131232328,
                    imageTint = 0
                )
                val dialog = ActionDialog()
                dialog.dialogType = dialogType
                dialog.gravity = 17
                dialog.onDismissListener = null
                dialog.actionListener = null
                dialog.show(activity.supportFragmentManager, "BIOMETRIC_ERROR")
            }
        }
    }

    override fun onSuccess() {
        // Runs only when the device check succeeded, so BiometricToggleCallback is reached only
        // after canAuthenticate reports success.
        GeneralUseCase.loadSection(3, activity, BiometricToggleCallback(activity))
    }
}
