/*
 * Wires the withdraw detail screen's buttons when invoked. The binding must already exist: it is
 * force-unwrapped and cast, so calling this before the view exists or after it is destroyed
 * throws. The resend-email button does nothing unless the fragment holds a transaction with an id.
 * When one is present, it resets actionState to Empty and asks the repository to confirm the
 * withdrawal with that id.
 */
package fund.pro.withdrawclicks

import app.api4.ApiResult
import app.fund.click.FundDetailClickListener
import app.fund.click.FundMainClickListener
import app.fund.views.IdrWithdrawDetailBinding
import app.fund.viewmodel.ConfirmUnitCallback
import app.util.setSafeClickListener
import id.co.alrozo.feature.fund.pro.ui.history_idr.withdraw.IdrWithdrawDetailTrxProFragment

class BindViewsAction(private val fragment: IdrWithdrawDetailTrxProFragment) : () -> Unit {
    override fun invoke() {
        with(fragment.binding!! as IdrWithdrawDetailBinding) {
            btnBack.setOnClickListener(WithdrawDetailClickListener(fragment, 0))
            btnDetail.setOnClickListener(FundDetailClickListener(fragment, 5))
            btnMain.setOnClickListener(FundMainClickListener(fragment, 6))
            btnResendEmail.setSafeClickListener {
                fragment.transaction?.id?.let { trxId ->
                    val viewModel = fragment.viewModel
                    // Empty is the state the observers in this package treat as "show progress",
                    // so it is set before the request starts.
                    viewModel.actionState.setState(ApiResult.Empty())
                    viewModel.repository.confirmWithdraw(ConfirmUnitCallback(viewModel), trxId)
                }
            }
            btnCancel.setOnClickListener(WithdrawDetailClickListener(fragment, 1))
        }
    }
}
