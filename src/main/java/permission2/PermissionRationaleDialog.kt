/*
 * Builds and shows a centred dialog with the permission title and description from the activity's
 * navigation contract and two buttons. Cancel closes the dialog, and settings runs
 * PermissionSettingsAction for the activity. It is shown by PermissionResultListener once a
 * permission is permanently denied.
 */
package permission2

import demotrade.CloseDialogAction
import android.view.Gravity
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.R as coreR
import id.co.alrozo.core.core_common.shared_activity.permission.PermissionsActivity

class PermissionRationaleDialog(private val activity: PermissionsActivity) : () -> Unit {
    override fun invoke() {
        // A missing contract or value gives an empty title, and the description below works the
        // same way.
        val title = activity.navigationContract?.permissionDialogTitle ?: ""

        // The description is centred and coloured by the design system's dark graylish blue theme
        // attribute.
        val description = TextType(
            activity.navigationContract?.permissionDialogDescription ?: "",
            coreR.attr.design_system_dark_graylish_blue,
            Gravity.CENTER
        )

        // Both buttons share one style, with cancel first and settings second in the list.
        val cta = listOf(
            ButtonType(
                buttonStyle = coreR.style.ButtonMediumWhiteWrapWidth,
                value = activity.getString(coreR.string.general_cancel),
                onClickAction = CloseDialogAction()
            ),
            ButtonType(
                buttonStyle = coreR.style.ButtonMediumWhiteWrapWidth,
                value = activity.getString(coreR.string.general_settings),
                onClickAction = PermissionSettingsAction(activity)
            )
        )
        val permissionDialogView = DialogType(
            dialogStyle = 5,
            iconRes = 0,
            title = title,
            description = description,
            buttonList = cta
        )

        // No dismiss or action-click listener is set, so only each button's own action runs.
        val permissionDialog = ActionDialog().apply {
            dialogType = permissionDialogView
            gravity = Gravity.CENTER
            onDismissListener = null
            onActionClick = null
        }
        // The dialog is attached to the activity's support fragment manager under the tag
        // "dialog".
        permissionDialog.show(activity.supportFragmentManager, "dialog")
    }

}
