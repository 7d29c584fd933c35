/*
 * Shows the failed-verification dialog on the withdraw step-2 screen and handles its single
 * button. showDialogErrorCoroutine suspends until the activity is resumed, then builds the dialog
 * from the message, title and button text. It shows the dialog under the tag DIALOG_FAILED_VERIFY
 * and sets isVerifying, which blocks further dialogs until a caller clears the flag.
 * RetryVerifyListener, the button's listener, re-enables the PIN action when verification is
 * required, keeps isVerifying set and dismisses the dialog it finds by that same tag.
 */
package coin.withdraw.callbacks

import android.view.Gravity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.withResumed
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.HeaderItem
import dialogmodel.TextType
import id.co.alrozo.R as CoreR
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_2.CoinWDStep2Activity
import app.listeners.ValueListener

suspend fun showDialogErrorCoroutine(
    activity: CoinWDStep2Activity,
    msg: String?,
    title: String?,
    btnText: String?
) {
    // This block runs once, when the activity is next RESUMED. The isVerifying guard plus
    // setting it true below ensure only one dialog is shown.
    activity.withResumed {
        // A null or empty message shows nothing, and nothing is shown while isVerifying is true.
        // WdResultHandler therefore clears the flag before launching this function.
        if (!msg.isNullOrEmpty() && !activity.isVerifying) {
            // A null title or button text falls back to the default failed-verify strings, but an
            // empty string is kept as given.
            val dialogTitle = title
                ?: activity.resources.getString(CoreR.string.dialog_title_failed_verify_title)
            val description = TextType(msg, CoreR.attr.design_system_dark_graylish_blue, Gravity.CENTER)
            val buttonText = btnText
                ?: activity.resources.getString(CoreR.string.dialog_title_failed_verify_button_text)
            val retryListener = RetryVerifyListener(activity)
            val buttonList = listOf(
                ButtonType(CoreR.style.ButtonPrimaryMatchWidth_Small, buttonText, retryListener)
            )
            val dialogModel = DialogType(
                headerItem = HeaderItem.IMAGE,
                headerTitle = dialogTitle,
                description = description,
                buttonList = buttonList
            )
            ActionDialog().apply {
                dialogType = dialogModel
                this.gravity = Gravity.CENTER
                this.onDismissListener = null
                this.onActionClick = null
                // RetryVerifyListener looks up this same tag to dismiss the dialog.
                show(activity.supportFragmentManager, "DIALOG_FAILED_VERIFY")
            }
            activity.isVerifying = true
        }
    }
}

/**
 * [showDialogErrorCoroutine] for one message with the default title and button text, as the
 * withdraw step-2 screen launches it (inside lifecycleScope.launch) when a request fails without
 * field errors.
 */
class ShowDialogErrorCoroutine(private val activity: CoinWDStep2Activity, private val message: String?) {
    suspend fun execute() = showDialogErrorCoroutine(activity, message, null, null)
}

private class RetryVerifyListener(private val activity: CoinWDStep2Activity) : ValueListener {
    override fun onValue(value: Any?) {
        if (activity.isVerificationRequired()) {
            activity.verificationUseCase?.enablePinAction()
        }
        activity.isVerifying = true
        val dialog = activity.supportFragmentManager.findFragmentByTag("DIALOG_FAILED_VERIFY") as DialogFragment?
        dialog?.dismiss()
    }
}
