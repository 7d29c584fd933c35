package app.deposit2

import app.listeners.ValueListener
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationNoInvoiceActivity

/** The attention dialog's "send confirmation" button: sends the no-invoice deposit confirmation. */
class SendPaymentClickAction(private val activity: DepositConfirmationNoInvoiceActivity) : ValueListener {
    override fun onValue(value: Any?) {
        activity.viewModel.sendConfirmPayment()
    }
}
