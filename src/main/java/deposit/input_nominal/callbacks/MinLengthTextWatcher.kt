/*
 * Sets the activity's isCashTagValid when the trimmed text has at least three characters, then
 * asks the activity to refresh the submit button; for example " ab " trims to two characters and
 * is invalid.
 */
package deposit.input_nominal.callbacks

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.wallet_idr.ui.deposit.input_nominal.DepositInputNominalActivity

class MinLengthTextWatcher(@JvmField val activity: DepositInputNominalActivity) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        activity.isCashTagValid = sequence.toString().trim().length >= 3
        activity.updateSubmitButton()
    }

    override fun afterTextChanged(editable: Editable?) {
    }
}
