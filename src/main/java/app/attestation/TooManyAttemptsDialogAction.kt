/*
 * Shows a centred "too many attempts" action dialog with a title, a description and one
 * acknowledge button that closes it. The dialog is registered under the tag
 * CHALLENGE_ATTEMPT_DIALOG, and the button finds it again by that same tag, so the two strings
 * must stay equal.
 */
package app.attestation

import android.content.Context
import android.view.Gravity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.HeaderItem
import dialogmodel.TextType
import id.co.alrozo.R
import app.listeners.ValueListener

class TooManyAttemptsDialogAction(
    private val context: Context,
    private val fragmentManager: androidx.fragment.app.FragmentManager) {

    fun show() {
        val description = TextType(context.resources.getString(
            R.string.challenge_too_many_attempts_desc
        ), R.attr.design_system_dark_graylish_blue,17)

        val dialogType = DialogType(
            headerItem = HeaderItem.values()[4],
            headerTitle = context.resources.getString(
                R.string.challenge_too_many_attempts_title
            ),
            description = description,
            buttonList = buttonList(fragmentManager),)

        ActionDialog().apply {
            this.dialogType = dialogType
            gravity = Gravity.CENTER
            // No dismiss or cancel listener is set, so closing the dialog triggers nothing beyond
            // closing it.
            onDismissListener = null
            onCancelListener = null
        }.also {
            it.show(fragmentManager, "CHALLENGE_ATTEMPT_DIALOG")
        }
    }

    private fun buttonList(fragmentManager: FragmentManager): List<ButtonType> {
        return listOf(ButtonType(
            style = R.style.ButtonPrimaryMatchWidth_Small,
            label = context.resources.getString(
                R.string.biometric_i_understood
            ),
            action = ValueListener {
                (fragmentManager.findFragmentByTag("CHALLENGE_ATTEMPT_DIALOG") as DialogFragment?)?.dismiss()
            }
        ))
    }
}
