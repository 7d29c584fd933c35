/*
 * Keeps nominalInput in step with the total-deposit field while the user types, and rejects a lone
 * zero.
 */
package app.deposit2

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding2.NoInvoiceLayoutBinding
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationNoInvoiceActivity
import id.co.alrozo.wallet_idr.R

class TotalInputWatcher(private val activity: DepositConfirmationNoInvoiceActivity): TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        val str = s.toString().trim()
        // A trimmed value of exactly "0" clears the field, restores its hint and empties
        // nominalInput. Values such as "05" or "10" are stored trimmed.
        if (str == "0") {

            // binding must be set and must be a NoInvoiceLayoutBinding, or the !! or the cast
            // throws.
            val tint = (activity.binding!! as NoInvoiceLayoutBinding).etValueTotalDeposit
            tint.text?.clear()
            tint.hint = tint.resources.getString(R.string.enter_total_deposit_hint)
            activity.viewModel.nominalInput.value = ""

        } else {
            activity.viewModel.nominalInput.value = str
        }

    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
}
