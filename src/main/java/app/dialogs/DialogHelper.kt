/*
 * Builds a DialogType for one of four fixed layouts and shows it in a new ActionDialog on the
 * given FragmentManager under the tag "TAG_DIALOG". Each method turns its string arguments into
 * DialogType fields: a toolbar or header, the description text and a button list. It also wraps
 * the caller's listener in ValueListener button callbacks, so button styles, text color and
 * gravity stay the same for every caller. The fragment is set up inside apply before show, so its
 * dialogType, gravity and any dismiss listener are in place before the fragment manager adds it.
 */
package app.dialogs

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import app.dialog.ActionDialog
import app.listeners.ActionListener
import app.listeners.LifecycleListener
import app.listeners.ValueListener
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.HeaderItem
import dialogmodel.TextType
import dialogmodel.ToolbarItem
import id.co.alrozo.R

object DialogHelper {

    // Info dialog without buttons
    fun showInfoDialog(
        title: String,
        message: String,
        fragmentManager: FragmentManager
    ) {
        // The toolbar variant is picked by its position in ToolbarItem, so reordering that enum
        // changes which toolbar this dialog shows. No buttons are passed, so buttonList keeps its
        // DialogType default.
        val dialogType = DialogType(
            toolbarItem = ToolbarItem.values()[2],
            toolbarTitle = title,
            description = TextType(
                text = message,
                color = R.attr.design_system_dark_graylish_blue,
                gravity = Gravity.LEFT
            )
        )

        // BOTTOM anchors this dialog to the lower edge of the screen, as in the confirm dialog.
        val dialog = ActionDialog().apply {
            this.dialogType = dialogType
            this.gravity = Gravity.BOTTOM
        }

        // Every helper uses this same tag, so a fragment lookup by tag cannot tell these dialogs
        // apart.
        dialog.show(fragmentManager, "TAG_DIALOG")
    }

    // Confirmation dialog (negative + positive button)
    fun showConfirmDialog(
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        listener: LifecycleListener,
        fragmentManager: FragmentManager
    ) {
        // The header variant is chosen by its position in HeaderItem, and 0 is passed as the
        // header image. isCancelable is set true only here; the other helpers leave it to the
        // DialogType default.
        val dialogType = DialogType(
            headerItem = HeaderItem.values()[3],
            headerImage = 0,
            isCancelable = true,
            headerTitle = title,
            description = TextType(
                message,
                R.attr.design_system_dark_graylish_blue,
                gravity = Gravity.LEFT
            ),
            buttonList = arrayListOf(
                ButtonType(
                    R.style.ButtonOutlineBlueWrapWidth_Small,
                    text = negativeText,
                    onClick = object : ValueListener {
                        // The negative button reports through onStart, and the positive one below
                        // reports through onStop.
                        override fun onValue(data: Any?) {
                            listener.onStart()
                        }
                    }
                ),
                ButtonType(
                    R.style.ButtonPrimaryWrapWidth_Small,
                    text = positiveText,
                    onClick = object : ValueListener {
                        override fun onValue(data: Any?) {
                            listener.onStop()
                        }
                    }
                )
            )
        )

        val dialog = ActionDialog().apply {
            this.dialogType = dialogType
            this.gravity = Gravity.BOTTOM
            // Any dismissal also calls onStart, the same callback as the negative button. If
            // ActionDialog dismisses itself after a button tap, a negative tap can deliver onStart
            // twice, and a positive tap delivers onStop followed by onStart.
            this.onDismissListener = android.content.DialogInterface.OnDismissListener { listener.onStart() }
        }

        dialog.show(fragmentManager, "TAG_DIALOG")
    }

    // Single button dialog with checklist icon
    fun showSingleButtonDialog(
        title: String,
        message: String,
        buttonText: String,
        listener: ActionListener,
        fragmentManager: FragmentManager
    ) {
        // Uses the header at position 4 plus a checklist icon. The divider and scrolling are
        // turned off, and the message is centered both horizontally and vertically.
        val dialogType = DialogType(
            headerItem = HeaderItem.values()[4],
            headerTitle = title,
            description = TextType(
                text = message,
                color = R.attr.design_system_dark_graylish_blue,
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            ),
            buttonList = arrayListOf(
                ButtonType(
                    R.style.ButtonPrimaryMatchWidth_Small,
                    text = buttonText,
                    onClick = object : ValueListener {
                        override fun onValue(data: Any?) {
                            listener.onAction()
                        }
                    }
                )
            ),
            iconRes = R.drawable.ic_checklist_dialog_base,
            showDivider = false,
            isScrollable = false
        )

        val dialog = ActionDialog().apply {
            this.dialogType = dialogType
            // CENTER places this dialog in the middle of the screen, unlike the bottom-anchored
            // info and confirm dialogs.
            this.gravity = Gravity.CENTER
        }

        dialog.show(fragmentManager, "TAG_DIALOG")
    }

    // Single button dialog that also runs the action on dismiss
    fun showDismissableDialog(
        title: String,
        message: String,
        buttonText: String,
        listener: ActionListener,
        fragmentManager: FragmentManager
    ) {
        // Uses the same header, text and button as the single-button dialog, but with no icon, and
        // isScrollable is left to the DialogType default.
        val dialogType = DialogType(
            headerItem = HeaderItem.values()[4],
            headerTitle = title,
            description = TextType(
                text = message,
                color = R.attr.design_system_dark_graylish_blue,
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            ),
            buttonList = arrayListOf(
                ButtonType(
                    R.style.ButtonPrimaryMatchWidth_Small,
                    text = buttonText,
                    onClick = object : ValueListener {
                        override fun onValue(data: Any?) {
                            listener.onAction()
                        }
                    }
                )
            ),
            showDivider = false
        )

        val dialog = ActionDialog().apply {
            this.dialogType = dialogType
            this.gravity = Gravity.CENTER
            // Dismissal also runs onAction, so the action fires even when the dialog closes
            // without a button tap. If a tap also dismisses the dialog, onAction can run twice.
            this.onDismissListener = android.content.DialogInterface.OnDismissListener { listener.onAction() }
        }

        dialog.show(fragmentManager, "TAG_DIALOG")
    }
}
