package app.deposit2

import app.api4.GeneralModel2
import app.listeners.ResponseCallback
import app.ui.binding2.NoInvoiceLayoutBinding
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationNoInvoiceActivity

/**
 * The no-invoice confirmation's deposit-method list: the picked method (its key as key, its name as
 * name) is shown, kept as the form's deposit method and preselected next time, and its banks are
 * loaded into the bank list, as the screen does for the first method when it opens.
 */
class MethodSelectedListener(
    private val activity: DepositConfirmationNoInvoiceActivity
) : ResponseCallback {
    override fun onResponse(spice: GeneralModel2) {
        activity.selectedMethodPosition = activity.viewModel.methodItems.value?.indexOf(spice) ?: -1
        (activity.binding as NoInvoiceLayoutBinding).etValueDeposiMethod.setText(spice.name)
        activity.viewModel.selectedBankCode.value = spice.key
        activity.viewModel.fetchBankDetail(spice.key)
    }
}
