/*
 * Reacts to the payment-method request on the confirmation screen. Empty shows progress, and every
 * other state calls refreshActivity. Success also finds the view model's selected option in the
 * response and shows its wallet info.
 */
package app.dca.setup

import app.api4.ApiResult
import app.dca.model.DcaPaymentMethodResponse
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaConfirmationFragment

class ConfirmationStateHandler(private val fragment: SetupDcaConfirmationFragment) : (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Empty -> fragment.setProgressVisible(true)
            is ApiResult.Success<*> -> {
                fragment.refreshActivity()
                val options =
                    (result.data as DcaPaymentMethodResponse?)?.paymentOption ?: arrayListOf()
                fragment.viewModel.selectedPaymentOption?.let { selectedPaymentOption ->
                    val option = options.find { it.id == selectedPaymentOption.id }
                    option?.let(fragment::showWalletInfo)
                }
            }
            is ApiResult.Failure -> {
                fragment.refreshActivity()
            }
            else -> fragment.refreshActivity()
        }
    }
}
