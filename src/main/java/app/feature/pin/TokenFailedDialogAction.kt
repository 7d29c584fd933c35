package app.feature.pin

import androidx.fragment.app.DialogFragment
import app.dialog.ActionDialog
import app.listeners.ValueListener
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.feature.auth.ui.pin.PinActivity
import kotlin.jvm.internal.Lambda

/**
 * Tells the user that no token could be had after the last allowed attempt: a one-button dialog
 * with [title], whose [buttonText] button closes it and leaves the PIN screen as it is.
 */
class TokenFailedDialogAction(
    private val activity: PinActivity,
    private val title: String,
    private val buttonText: String
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val buttons = listOf(
            ButtonType(
                buttonType = id.co.alrozo.R.style.ButtonPrimaryMatchWidth_Small,
                buttonText = buttonText,
                onClick = DismissAction(activity)
            )
        )
        val dialogType = DialogType(
            textType = TextType(
                text = title,
                textColor = id.co.alrozo.R.attr.design_system_dark_graylish_blue,
                textAlignment = 17
            ),
            buttons = buttons
        )
        val dialog = ActionDialog()
        dialog.dialogType = dialogType
        // 17 is the value of Gravity.CENTER.
        dialog.gravity = 17
        dialog.onDismissListener = null
        dialog.onCancelListener = null
        dialog.show(activity.supportFragmentManager, TAG)
    }

    /** Closes the dialog shown under [TAG]. */
    class DismissAction(private val activity: PinActivity) : ValueListener {
        override fun onValue(value: Any?) {
            (activity.supportFragmentManager.findFragmentByTag(TAG) as DialogFragment?)?.dismiss()
        }
    }

    companion object {
        const val TAG = "FAILED_GET_TOKEN_MAX_ATTEMPT"
    }
}
