package app.deposit2

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationActivity

/**
 * The sender account number field of the deposit confirmation, as [InputWatcher] is the sender
 * name's: a number of only spaces counts as empty, and the confirm button is recomputed.
 */
class AmountTextWatcher(
    private val activity: DepositConfirmationActivity
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.accountNumberFilled = s.toString().trim().isNotEmpty()
        activity.updateConfirmButtonState()
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
