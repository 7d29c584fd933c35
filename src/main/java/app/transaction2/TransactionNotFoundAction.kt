/*
 * Builds a failed-load ActionDialog over the IDR transaction detail screen and shows it. The
 * single button's listener finishes the activity, and the dialog gets no dismiss or close
 * listener.
 */
package app.transaction2

import app.dialog.ActionDialog
import app.listeners.ValueListener
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.R
import id.co.alrozo.feature.fund.history.ui.idrtransaction.IdrTransactionDetailActivity

/**
 * A loaded IDR transaction without an id counts as not found: the failed-load dialog is shown,
 * as on the coin transaction screen, and its button closes the screen.
 */
class TransactionNotFoundAction(private val activity: IdrTransactionDetailActivity) : () -> Unit {
    override fun invoke() {
        // The title, description and button text are read from string resources each time this
        // runs.
        val dialogType = DialogType(
            1, 5, 0, true, null,
            activity.getString(R.string.wallet_failed_load_page_title),
            TextType(
                activity.getString(R.string.wallet_failed_load_page_desc),
                R.attr.design_system_dark_graylish_blue,
                17
            ),
            listOf(
                ButtonType(
                    R.style.ButtonPrimaryMatchWidth_Small,
                    activity.getString(R.string.wallet_failed_load_page_button_close),
                    object : ValueListener {
                        // Tapping close finishes the detail screen itself, not only the dialog.
                        override fun onValue(value: Any?) {
                            activity.finish()
                        }
                    }
                )
            ),
            R.drawable.ic_email_otp, 0, false, false, false, false, 0
        )
        // The dialog is shown through the activity's supportFragmentManager under the tag
        // DialogFailedLoadHistoryDetail, so it can be looked up by that tag.
        ActionDialog().apply {
            this.dialogType = dialogType
            gravity = 17
            // With both listeners null, no extra action runs when the dialog is dismissed or
            // closed. Only the button's listener finishes the screen.
            dismissListener = null
            closeListener = null
        }.show(activity.supportFragmentManager, "DialogFailedLoadHistoryDetail")
    }
}
