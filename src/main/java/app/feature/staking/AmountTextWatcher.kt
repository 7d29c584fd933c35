/*
 * Limits the staking amount field to 8 decimal places and shows an estimated daily yield under it
 * as the user types. Each text change first trims extra decimals, then computes the estimate from
 * the activity's APY and precision values, and finally asks the activity to refresh the confirm
 * button.
 */
package app.feature.staking

import android.text.Editable
import android.text.TextWatcher
import binding.StakingBinding
import id.co.alrozo.earn.R
import id.co.alrozo.feature.earn.ui.staking.StakingTransactionActivity

class AmountTextWatcher(private val binding: StakingBinding, private val activity: StakingTransactionActivity) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun afterTextChanged(editable: Editable?) {}
    /**
     * Calling setText on the field fires this watcher again, so each extra decimal is removed in
     * its own nested call until at most 8 remain; for example, "1.123456789" becomes "1.12345678".
     */
    override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
        val text = sequence.toString()
        if (text.contains(".")) {
            val decimalsCount = text.substring(text.indexOf(".") + 1)
            if (decimalsCount.length > 8) {
                binding.amountInput.setText(text.substring(0, text.length - 1))
                // The cursor is moved to the end because setText would otherwise leave it at the
                // start of the field.
                binding.amountInput.text?.let { binding.amountInput.setSelection(it.length) }
            }
        }

        // setup minimum
        binding.minimumText.text = if (sequence.isNullOrEmpty()) {
            // With an empty field the label shows zero rather than an estimate.
            activity.getString(R.string.txt_minimum_staking_amount_value, "0", activity.unit)
        } else {
            val estimatedApy = activity.estimatedApy.value
            val result = sequence.toString()
            // Falls back to 8 decimals while the precision is not yet known.
            val decimals = activity.precision.value?.toInt() ?: 8
            var estimation = "0"
            if (estimatedApy != null) {
                try {
                    // The daily estimate is APY percent times amount divided by 365; for example,
                    // an APY of "10" and an amount of "365" give 36.5 a year and 0.1 a day. Input
                    // such as "." fails to parse here, and the estimate stays "0".
                    val yearlyYield = (estimatedApy.toDouble() / 100) * result.toDouble()
                    val estimatedYield = yearlyYield / 365
                    estimation = app.util.SharedHelpers.scaleDecimals(estimatedYield.toString(), decimals, false)
                } catch (exception: Exception) {
                    // ignore
                }
            }
            activity.getString(R.string.txt_minimum_staking_amount_value,
                app.util.SharedHelpers.formatCoinAmount(estimation), activity.unit)
        }

        // update btn confirm
        activity.updateConfirmButton()
    }
}
