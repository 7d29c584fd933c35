package depositconfirm

import androidx.lifecycle.Observer
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationNoInvoiceActivity

/**
 * The no-invoice confirmation's loading state: true shows the loader, false hides it (a sent
 * confirmation resets it to false, since its success path dismisses nothing itself).
 */
class LoadingStateObserver(private val activity: DepositConfirmationNoInvoiceActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) activity.showLoading(true) else activity.dismissLoading()
    }
}
