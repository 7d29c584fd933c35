package depositconfirm

import androidx.lifecycle.Observer
import app.api4.ApiResult
import app.dca.model.DepositLastConfirmationResponse
import app.deposit2.NoInvoiceStateObserver
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationNoInvoiceActivity

/**
 * The no-invoice confirmation's last-confirmation result observer (a stored one is shown
 * read-only, else a fresh form): app.deposit2.NoInvoiceStateObserver does the work.
 */
class CheckResultObserver(activity: DepositConfirmationNoInvoiceActivity) :
    Observer<ApiResult<DepositLastConfirmationResponse>> {
    private val handler = NoInvoiceStateObserver(activity)

    override fun onChanged(value: ApiResult<DepositLastConfirmationResponse>) {
        handler.invoke(value)
    }
}
