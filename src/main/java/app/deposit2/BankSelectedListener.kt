package app.deposit2

import app.api4.GeneralModel2
import app.listeners.ResponseCallback
import app.ui.binding2.NoInvoiceLayoutBinding
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationNoInvoiceActivity

/**
 * The no-invoice confirmation's bank list (the chosen method's banks): the picked bank is shown,
 * kept as the form's bank (its key) and preselected next time, and its transfer methods are listed
 * for the transfer-method picker; a bank with transfer methods (showIconMore) shows that field.
 */
class BankSelectedListener(
    private val activity: DepositConfirmationNoInvoiceActivity
) : ResponseCallback {
    override fun onResponse(spice: GeneralModel2) {
        activity.selectedBankPosition = activity.viewModel.filteredItems.value?.indexOf(spice) ?: -1
        (activity.binding as NoInvoiceLayoutBinding).etValueBank.setText(spice.name)
        activity.viewModel.accountNumberInput.value = spice.key
        activity.viewModel.selectBankMethods(spice)
        DepositConfirmationNoInvoiceActivity.updateUploadVisibility(activity, spice.showIconMore)
    }
}
