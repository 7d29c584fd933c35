/*
 * Keeps the activity's accountNameFilled flag in step with the text on every change.
 */
package app.deposit2

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationActivity

class InputWatcher(
    private val activity: DepositConfirmationActivity
) : TextWatcher {

    override fun beforeTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i1: Int,
        i2: Int
    ) {
    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i1: Int,
        i2: Int
    ) {
        // Trims first, so whitespace-only text such as "   " counts as not filled; the flag is set
        // before updateConfirmButtonState so that call reads the new value.
        activity.accountNameFilled = charSequence.toString().trim().isNotEmpty()
        activity.updateConfirmButtonState()
    }

    override fun afterTextChanged(editable: Editable?) {
    }
}
