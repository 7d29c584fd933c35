package pending

import app.dca.model.DepositPending
import app.main2.ViewModelResult
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.direct_transfer.DepositPendingDirectTransferFragment
import pendingdetail.direct.PendingDataHandler

/**
 * The restore path of the direct-transfer pending deposit: shows the saved deposit exactly as a
 * loaded one is shown (icon, title, expiry, account rows, notes and countdown).
 */
class AssetsListDialogListener(
    private val fragment: DepositPendingDirectTransferFragment,
    private val pending: DepositPending
) : () -> Unit {
    override fun invoke() {
        PendingDataHandler(fragment).invoke(ViewModelResult(data = pending, isSuccess = true, isLoading = false))
    }
}
