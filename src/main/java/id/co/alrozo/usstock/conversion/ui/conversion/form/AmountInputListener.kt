package id.co.alrozo.usstock.conversion.ui.conversion.form

import app.input.decimal.DecimalTextWatcher
import java.math.BigDecimal

class AmountInputListener(private val activity: ConversionActivity) : DecimalTextWatcher.InputListener {
    override val decimalPlaces: Int = 2
    override val inputMode: Int = 222

    override fun onLengthDelta(delta: Int) {
        try {
            val input=activity.binding.amountInput
            input.setSelectionPos(delta)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reattach the watcher that onEditStart removed, even when moving the cursor fails, so
        // later typing is still formatted.
        val input=activity.binding.amountInput
        val watcher=activity.amountTextWatcher
        input.setTextChangeListener(watcher)
    }

    override fun onEditStart() {
        val input=activity.binding.amountInput
        val watcher=activity.amountTextWatcher
        input.removeTextChangeListener(watcher)
    }

    override fun onTextResult(rawValue: String) {
        activity.amountRaw = rawValue
        if (rawValue.isNotEmpty()) {
            ConversionActivity.updateAmount(activity,rawValue)
            activity.isAmountEntered = true
        }
        val button=activity.binding.button
        // Enabled only for a parseable amount above zero. Empty or non-numeric text disables the
        // button.
        button.isEnabled = try {
            BigDecimal(rawValue) > BigDecimal.ZERO
        } catch(_:Exception){false}
        // When the text was filled in by a percentage choice, only consume the flag and keep that
        // choice. A typed amount resets the percentage.
        if (!activity.isPercentageInput) {
            activity.selectedPercentage=0.0
            val percentage=activity.binding.percentage
            // Typing an amount clears the highlighted percentage option
            val index = percentage.selectedIndex
            if (index != -1) {
                percentage.percentageViews[index].isSelected = false
            }
            percentage.selectedIndex = -1
            ConversionActivity.refreshConversionSummary(activity)
        } else {
            activity.isPercentageInput = false
        }
    }
}
