/*
 * Opens a bottom-gravity ActionDialog with a title from a string resource. The body text is
 * formatted with WithdrawAccountStore.getBankAddressLimit(). Title and body go into a DialogType
 * with a vertical button orientation, and the dialog is shown through the activity's
 * supportFragmentManager.
 */
package app.withdraw2

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawAccountDetailActivity
import id.co.alrozo.wd_idr.R
import withdraw.account.WithdrawAccountStore

class ShowLimitInfoDialogAction(private val activity: WithdrawAccountDetailActivity) :
    (View) -> Unit {
    override fun invoke(p1: View) {
        activity.run {
            val textInfo = mutableListOf<TextType>()
            val infoButton = mutableListOf<ButtonType>()
            val textTitle = resources.getString(R.string.info_limit_bank_dialog_title)
            val textBody = TextType(
                text = getString(
                    R.string.info_limit_bank_dialog_body,
                    WithdrawAccountStore.getBankAddressLimit()
                ),
                textColor = id.co.alrozo.R.attr.design_system_dark_graylish_blue,
                alignment = 3
            )

            ActionDialog().apply {
                dialogType = DialogType(
                    headerItem = 3,
                    buttonOrientation = LinearLayout.VERTICAL,
                    headerTitle = textTitle,
                    contentText = textBody
                )
                gravity = Gravity.BOTTOM
                // Both listeners are set to null, so this action attaches no positive or negative
                // click handling.
                positiveListener = null
                negativeListener = null
            }.show(supportFragmentManager, "")
        }
    }
}
