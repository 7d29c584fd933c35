package depositconfirm

import androidx.lifecycle.Observer
import app.api4.ApiResult
import app.dca.model.DepositMethodListConfirmResponse
import app.deposit2.NoInvoiceBankObserver
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationNoInvoiceActivity

/**
 * The no-invoice confirmation's deposit-method list observer (the first method is preselected):
 * app.deposit2.NoInvoiceBankObserver does the work.
 */
class ConfirmResultObserver(activity: DepositConfirmationNoInvoiceActivity) :
    Observer<ApiResult<DepositMethodListConfirmResponse>> {
    private val handler = NoInvoiceBankObserver(activity)

    override fun onChanged(value: ApiResult<DepositMethodListConfirmResponse>) {
        handler.invoke(value)
    }
}
