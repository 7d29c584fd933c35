/*
 * Ignores the incoming value. When the fragment holds a transaction with an id, it resets
 * actionState to Empty and asks the repository to resend the email. The result is reported through
 * a SubmitUnitCallback bound to the view model.
 */
package fund.pro.withdrawclicks

import app.api4.ApiResult
import app.fund.viewmodel.SubmitUnitCallback
import app.listeners.ValueListener
import id.co.alrozo.feature.fund.pro.ui.history_idr.withdraw.IdrWithdrawDetailTrxProFragment

class ResendListener(private val fragment: IdrWithdrawDetailTrxProFragment) : ValueListener {
    override fun onValue(data: Any?) {
        val trx = fragment.transaction
        val trxId = trx?.id ?: return
        val viewModel = fragment.viewModel
        viewModel.actionState.setState(ApiResult.Empty())
        viewModel.repository.resendEmail(SubmitUnitCallback(viewModel), trxId)
    }
}
