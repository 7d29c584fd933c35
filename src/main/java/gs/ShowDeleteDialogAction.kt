/*
 * Builds a centered ActionDialog with a description and two buttons. The back button does nothing,
 * and the delete button gets a SelectAccountConsumer bound to the given account, which starts the
 * deletion. The dialog is shown through the activity's fragment manager.
 */
package gs

import android.view.Gravity
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel
import id.co.alrozo.feature.fund.wd.idr.ui.account.manage_list.ManageWithdrawAccountListActivity
import id.co.alrozo.wd_idr.R

/**
 * Asks the user to confirm deleting a withdraw account.
 */
class ShowDeleteDialogAction(
    private val activity: ManageWithdrawAccountListActivity
) : (WithdrawAccountModel) -> Unit {
    override fun invoke(account: WithdrawAccountModel) {
        val dialogType = DialogType(
            buttonOrientation = 0,
            buttonSameWidth = false,
            description = TextType(activity.getString(R.string.title_delete_withdrawal_address), id.co.alrozo.R.attr.design_system_dark_graylish_blue, 3),
            buttonList = arrayListOf(
                ButtonType(id.co.alrozo.R.style.ButtonMediumWhiteWrapWidth, activity.getString(R.string.back), NoOpConsumer()),
                ButtonType(id.co.alrozo.R.style.ButtonRedWrapWidth, activity.getString(R.string.delete), SelectAccountConsumer(activity, account))
            )
        )
        val dialog = ActionDialog()
        dialog.dialogType = dialogType
        dialog.gravity = Gravity.CENTER
        // No dialog-wide listeners are set, so each button's own listener does all the work.
        dialog.onDismissListener = null
        dialog.onActionClick = null
        // Each call shows a new dialog under the same tag.
        dialog.show(activity.supportFragmentManager, "TAG_DIALOG")
    }
}
