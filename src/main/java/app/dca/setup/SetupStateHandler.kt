/*
 * Applies the payment-method request state to the amount setup screen. Empty shows progress, and
 * every other state calls refreshActivity. Success also stores the options in paymentOptions and
 * sets up the source-of-funds row, defaulting on a fresh setup or reapplying the form's option
 * when editing.
 */
package app.dca.setup

import android.view.View
import app.api4.ApiResult
import app.dca.model.DcaPaymentMethodResponse
import app.ui.binding2.SetupDcaBinding
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaFragment
import id.co.alrozo.wallet_idr.R

class SetupStateHandler(private val fragment: SetupDcaFragment) : (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Empty -> fragment.setProgressVisible(true)
            is ApiResult.Success<*> -> {
                fragment.refreshActivity()
                // A null response or list becomes empty, which makes SourceOfFundsClickHandler
                // load a session instead.
                fragment.paymentOptions = (result.data as DcaPaymentMethodResponse?)?.paymentOption
                    ?: arrayListOf()
                // Fresh setup: the first option is preselected and the row shown, or the row is
                // hidden and its text reset when there are none. The selector and hint are active
                // only when the count is not exactly one, e.g. 3 or 0 options enable it and 1
                // locks it.
                if (fragment.viewModel.inputForm == null) {
                    if (fragment.paymentOptions.isNotEmpty()) {
                        fragment.applyPaymentOption(
                            fragment.paymentOptions.first(),
                        )
                        (fragment.binding as SetupDcaBinding).sourceOfFundsContainer.visibility = View.VISIBLE
                        (fragment.binding as SetupDcaBinding).sourceOfFundsIcon.visibility =
                            View.VISIBLE
                    } else {
                        (fragment.binding as SetupDcaBinding).sourceOfFundsContainer.visibility = View.GONE
                        (fragment.binding as SetupDcaBinding).sourceOfFundsIcon.visibility =
                            View.GONE
                        (fragment.binding as SetupDcaBinding).sourceOfFundsText.text =
                            fragment.resources.getString(R.string.select_source_of_funds)
                    }
                    (fragment.binding as SetupDcaBinding).sourceOfFundsSelector.isEnabled =
                        fragment.paymentOptions.size != 1
                    (fragment.binding as SetupDcaBinding).sourceOfFundsHint.visibility =
                        if (fragment.paymentOptions.size != 1) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                } else if (fragment.viewModel.inputForm != null && fragment.paymentOptions.isNotEmpty()) {
                    val selectedOption =
                        fragment.paymentOptions.find { it.id == fragment.viewModel.inputForm?.id }
                    selectedOption?.let { fragment.applyPaymentOption(it) }
                }
            }
            is ApiResult.Failure -> {
                fragment.refreshActivity()
            }
            else -> fragment.refreshActivity()
        }
    }
}
