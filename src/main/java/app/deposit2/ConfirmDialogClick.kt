/*
 * Click handler that asks the user to confirm before a deposit confirmation is sent. It builds a
 * centred attention dialog with a description and two buttons. The primary button runs
 * SendPaymentClickAction for this activity, and the outline button runs CloseClickAction2.
 */
package app.deposit2

import android.view.Gravity
import android.view.View
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import app.dialog.CommonDialogFragment
import id.co.alrozo.R as Res
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationNoInvoiceActivity
import id.co.alrozo.wallet_idr.R

class ConfirmDialogClick(private val activity: DepositConfirmationNoInvoiceActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        val title = activity.getString(R.string.attention)
        val description = TextType(
            activity.getString(R.string.desc_attention_confrim_depo),
            Res.attr.design_system_dark_graylish_blue,
            Gravity.CENTER,
        )
        val buttons = arrayListOf(
            ButtonType(
                Res.style.ButtonPrimaryMatchWidth_Small,
                activity.getString(R.string.title_send_confirmation),
                SendPaymentClickAction(activity),
            ),
            ButtonType(
                Res.style.ButtonOutlineBlueWrapWidth_Small,
                activity.getString(R.string.title_check_again),
                CloseClickAction2(),
            ),
        )
        val dialogType = DialogType(
            type = 5,
            buttonOrientation = 1,
            title = title,
            description = description,
            buttons = buttons,
            icon = R.drawable.ic_dialog_information_orange,
        )
        val dialog = ActionDialog()
        dialog.dialogData = dialogType
        dialog.gravity = Gravity.CENTER
        // The dismiss and cancel handlers are set to null, so only the two buttons carry actions.
        dialog.onDismiss = null
        dialog.onCancel = null
        // The dialog is shown through the activity's fragment manager under the tag "TAG_DIALOG",
        // the same tag the send-result dialog uses.
        dialog.show(activity.supportFragmentManager, "TAG_DIALOG")
    }
}
