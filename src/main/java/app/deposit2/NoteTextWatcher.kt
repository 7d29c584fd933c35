/*
 * Copies the edited text into the view model's noteInput after each change; noteInput is one of
 * the validation mediator's sources. The other two callbacks do nothing.
 */
package app.deposit2

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationNoInvoiceActivity

class NoteTextWatcher(private val activity: DepositConfirmationNoInvoiceActivity): TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


    }

    override fun afterTextChanged(s: Editable?) {
        activity.viewModel.noteInput.value = s.toString()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }
}
