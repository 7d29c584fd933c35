/*
 * Retries the load by resetting investmentResult to Empty and calling the repository again with a
 * callback bound to the view model.
 */
package app.dca.setup

import app.listeners.ValueListener
import app.api4.ApiResult
import app.investment.viewmodel.InvestmentResultCallback
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaFragment

class RetryClickListener(private val fragment: SetupDcaFragment) : ValueListener {
    override fun onValue(value: Any?) {
        val viewModel = fragment.viewModel
        // Reset before the call so the result starts from the loading state.
        viewModel.investmentResult.value = ApiResult.Empty()
        viewModel.repository.onEdit(InvestmentResultCallback(viewModel))
    }
}
