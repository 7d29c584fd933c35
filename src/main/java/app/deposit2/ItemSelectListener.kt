package app.deposit2

import app.api4.GeneralModel2
import app.listeners.ResponseCallback
import app.ui.binding2.NoInvoiceLayoutBinding
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationNoInvoiceActivity

/**
 * The no-invoice confirmation's transfer-method list (the chosen bank's methods): the picked method
 * is shown, kept as the form's transfer method (its key) and preselected next time.
 */
class ItemSelectListener(
    private val activity: DepositConfirmationNoInvoiceActivity
) : ResponseCallback {
    override fun onResponse(spice: GeneralModel2) {
        activity.lastStep = activity.viewModel.depositMethods.value?.indexOf(spice) ?: 0
        (activity.binding as NoInvoiceLayoutBinding).etValueTransferMethod.setText(spice.name)
        activity.viewModel.sourceInput.value = spice.key
    }
}
