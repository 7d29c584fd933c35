/*
 * Receives each new amount string, stores it in the activity field that matches the current
 * currency type and writes a formatted copy into the price input.
 */
package conversion.form

import app.ui.common.formatDecimal
import app.ui.common.formatWholeNumber
import id.co.alrozo.usstock.conversion.ui.conversion.form.ConversionActivity

class AmountTextObserver(
    private val activity: ConversionActivity
) : Function1<String, Unit> {

    override fun invoke(p1: String) {
        with(activity) {
            // Store the amount based on the currency type and show it formatted
            if (mCurrencyType == 101) {
                mAmountIdr = p1
                val formatted = formatDecimal(2, p1)
                // A formatted result of "0" or null shows as 0.00, while the other type falls back
                // to "0".
                binding!!.priceInput.setText(if (formatted == "0") "0.00" else formatted ?: "0.00")
            } else {
                mAmountUsdt = p1
                binding!!.priceInput.setText(formatWholeNumber(p1) ?: "0")
            }
        }
    }
}
