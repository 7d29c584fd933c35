/*
 * Opens an info dialog when a deposit account row is selected, taking its title and body from the
 * row's tooltip. PendingDataHandler shares one instance across all the rows it builds.
 */
package pendingdetail.direct

import app.dialogs.DialogHelper
import app.dca.model.Tooltip
import id.co.alrozo.feature.wallet_idr.ui.component.depositinfo.DepositInfoAccount
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.direct_transfer.DepositPendingDirectTransferFragment

internal class AccountClickListener(private val fragment: DepositPendingDirectTransferFragment) : DepositInfoAccount.OnAccountSelectedListener {

    override fun onAccountSelected(tooltip: Tooltip) {
        DialogHelper.showInfoDialog(
            tooltip.title,
            tooltip.description,
            fragment.childFragmentManager
        )
    }

}
