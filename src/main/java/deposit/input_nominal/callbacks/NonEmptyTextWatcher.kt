/*
 * Sets the activity's isAmountValid to true whenever the trimmed text is non-empty, so whitespace
 * alone counts as empty, then asks the activity to refresh the submit button on each change.
 */
package deposit.input_nominal.callbacks

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.wallet_idr.ui.deposit.input_nominal.DepositInputNominalActivity

class NonEmptyTextWatcher(@JvmField val activity: DepositInputNominalActivity) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        activity.isAmountValid = sequence.toString().trim().length > 0
        activity.updateSubmitButton()
    }

    override fun afterTextChanged(editable: Editable?) {
    }
}
