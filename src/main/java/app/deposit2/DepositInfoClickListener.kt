package app.deposit2

import app.dca.model.Tooltip
import app.dialogs.DialogHelper
import id.co.alrozo.feature.wallet_idr.ui.component.depositinfo.DepositInfoAccount
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationActivity

/**
 * The deposit confirmation's info row: a tapped tooltip opens as an info dialog.
 */
class DepositInfoClickListener(
    private val activity: DepositConfirmationActivity
) : DepositInfoAccount.OnAccountSelectedListener {

    override fun onAccountSelected(model: Tooltip) {
        DialogHelper.showInfoDialog(model.title, model.description, activity.supportFragmentManager)
    }
}
