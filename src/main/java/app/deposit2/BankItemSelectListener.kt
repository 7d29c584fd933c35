package app.deposit2

import app.api4.GeneralModel2
import app.listeners.ResponseCallback
import app.ui.binding2.NoInvoiceLayoutBinding
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationNoInvoiceActivity

/**
 * The no-invoice confirmation's transfer-date list: the picked date (its time in seconds as id,
 * its label as name) is shown, kept as the form's transfer date, and preselected next time.
 */
class BankItemSelectListener(
    private val activity: DepositConfirmationNoInvoiceActivity,
    private val dates: MutableList<GeneralModel2>
) : ResponseCallback {
    override fun onResponse(spice: GeneralModel2) {
        activity.dayCount = dates.indexOf(spice)
        (activity.binding as NoInvoiceLayoutBinding).etValueDate.setText(spice.name)
        activity.viewModel.transferDate.value = spice.id
    }
}
