/*
 * Shows a centered dialog asking whether to cancel an alarm edit. Its back button reaches
 * callback.onStart() through NegativeCallback, and its confirming button reaches callback.onStop()
 * through PositiveCallback. The dialog is configured inside apply before show is called, with an
 * empty fragment tag.
 */
package app.alvotra

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import androidx.fragment.app.FragmentManager

import app.dialog.ActionDialog
import app.listeners.LifecycleListener

import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType

import id.co.alrozo.price_alarm.R

object AlarmDialogHelper
{
    @JvmStatic
    fun showCancelEditAlarmDialog(
        context: Context,
        fragmentManager: FragmentManager,
        callback: LifecycleListener,
    )
    {
        // Each text falls back to an empty string when context.resources is null, so the dialog
        // still opens, but with blank labels.
        val description = TextType(text = context.resources?.getString(R.string.dialog_cancel_edit_alarm) ?: "",
                                   textColor = id.co.alrozo.R.attr.design_system_dark_graylish_blue,
                                   textSize = 17)
        val buttonList = arrayListOf(
            ButtonType(id.co.alrozo.R.style.ButtonMediumWhiteWrapWidth,
                       context.resources?.getString(id.co.alrozo.R.string.general_back) ?: "",
                       NegativeCallback(callback)),
            ButtonType(id.co.alrozo.R.style.ButtonRedWrapWidth,
                       context.resources?.getString(R.string.dialog_cancel_edit_alarm_positive) ?: "",
                       PositiveCallback(callback)))

        val dialogType = DialogType(headerItem = 1, buttonOrientation = 0, description = description, buttonList = buttonList)
        ActionDialog().apply {
            this.dialogType = dialogType
            this.gravity = Gravity.CENTER
            // The dismiss listener is empty, so closing the dialog without pressing a button sends
            // nothing to callback.
            this.onDismissListener = DialogInterface.OnDismissListener { }
            this.onActionClick = null
        }.show(fragmentManager, "")

    }
}
