/*
 * Click action for the confirmation screen that submits the DCA details through the view model's
 * repository. The outcome comes back to the view model through a DepositResultCallback.
 */
package app.dca.setup

import android.view.View
import app.api4.ApiResult
import app.investment.viewmodel.DepositResultCallback
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaConfirmationFragment

class DcaConfirmAction(private val fragment: SetupDcaConfirmationFragment) :
    (View) -> Unit {
    override fun invoke(view: View): Unit = with(fragment) {
        val model = viewModel
        // Empty is the state that DcaResultHandler treats as loading, so it is set before the
        // request starts.
        model.depositResult.value = ApiResult.Empty()
        // A missing pair, form id or deposit key is sent as an empty string rather than null.
        viewModel.repository.onDetailsSubmitted(
            viewModel.monthlyInvestment,
            viewModel.selectedOption?.pair ?: "",
            viewModel.amount,
            viewModel.inputForm?.id ?: "",
            viewModel.depositMethod?.key ?: "",
            DepositResultCallback(viewModel)
        )
    }
}
