/*
 * Fills the amount input with a chosen percentage of the balance for the current currency type.
 * The integer percent becomes a fraction, which is stored on the activity along with the mPercent
 * flag. The matching balance is multiplied as a BigDecimal. Type 101 results go through
 * formatWholeNumber, and other types are written as plain decimal text.
 */
package conversion.form

import app.listener.PercentChangeListener
import app.ui.common.formatWholeNumber
import binding2.ContentBinding
import id.co.alrozo.usstock.conversion.ui.conversion.form.ConversionActivity
import java.math.BigDecimal

class PercentSelectListener(
    private val binding: ContentBinding,
    private val activity: ConversionActivity
) : PercentChangeListener {

    override fun onValueChanged(i: Int) {
        binding.amountInput.clearFocus()

        // Convert the selected percentage to a fraction of the balance
        activity.mPercent = true
        // Example: 25 gives 0.25, so a balance of 1000 becomes 1000 × 0.25.
        val percentValue = i.toDouble() / 100

        var result: BigDecimal? = null

        try {
            activity.mPercentValue = percentValue

            result = if (activity.mCurrencyType == 101) {
                BigDecimal(activity.IdrBalance)
                    .multiply(BigDecimal.valueOf(activity.mPercentValue))
            } else {
                BigDecimal(activity.UsdtBalance)
                    .multiply(BigDecimal.valueOf(activity.mPercentValue))
            }
        } catch (e: Exception) {
            // If building the product throws, result stays null and the input keeps its current
            // text.
            e.printStackTrace()
        }

        result?.let { bigResult ->
            val formatted = when (activity.mCurrencyType) {
                101 -> formatWholeNumber(bigResult.toString())
                else -> bigResult.toString()
            }

            // A null from formatWholeNumber also leaves the input unchanged.
            formatted?.let {
                binding.amountInput.setText(it)
            }
        }
    }
}
