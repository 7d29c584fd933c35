package ui.dialog

import androidx.fragment.app.FragmentManager
import base.BaseActivity
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.HeaderItem
import dialogmodel.TextType
import dialogmodel.ToolbarItem
import id.co.alrozo.R

/**
 * Simple dialog helper
 *
 * Shows a title and a description with a single button that performs no action.
 */
object ErrorDialog {

    /**
     * Show the dialog with localized string resources
     *
     * @param context Activity context (required for ActionDialog)
     * @param fragmentManager FragmentManager to show the dialog in
     * @param title Title string resource ID
     * @param description Description string resource ID
     */
    @JvmStatic
    fun show(
        context: BaseActivity,
        fragmentManager: FragmentManager,
        title: Int,
        description: Int,
    ) {
        // Get strings from resources
        val titleText = context.getString(title)
        // Both title and description must be string resource IDs, or getString throws
        // Resources.NotFoundException.
        val messageText = context.getString(description)
        val descriptionType =
            TextType(
                descriptionText = messageText,
                textColor = R.attr.design_system_dark_graylish_blue,
                gravity = 17,
            )
        // The button label comes from the earn module's R, so that string must stay reachable from
        // here.
        val okText = context.getString(id.co.alrozo.earn.R.string.txt_button_dialog_failed_transaction_staking)

        // Build dialog type using ActionDialog DialogType
        val buttonConfig =
            ButtonType(
                style = R.style.ButtonPrimaryMatchWidth_Small,
                buttonText = okText,
                valueListener = NoOpCallback(), // No action
            )

        // A single button is supplied. An imageRes of 0 is not a valid resource ID, so no image
        // resource is given.
        val dialogType =
            DialogType(
                toolbarItem = ToolbarItem.NONE,
                headerItem = HeaderItem.TITLE,
                headerTitle = titleText,
                description = descriptionType,
                buttonList = listOf(buttonConfig),
                imageRes = 0,
            )

        // Show using ActionDialog
        val actionDialog = ActionDialog()
        actionDialog.dialogType = dialogType
        actionDialog.gravity = 17
        // With both listeners null, dismissing or cancelling the dialog notifies nobody.
        actionDialog.dismissListener = null
        actionDialog.cancelListener = null
        // Nothing checks for an open instance, so each call adds another dialog.
        actionDialog.show(fragmentManager, "")
    }
}
