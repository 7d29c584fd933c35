/*
 * Keeps ConversionActivity's amount field and its input watcher in step. The watcher is removed
 * when an edit starts and set again in onLengthDelta. Each result is stored, recalculates the
 * conversion, enables Next only for a positive amount and clears the percentage choice.
 */
package id.co.alrozo.usstock.conversion.ui.conversion.form

import app.input.decimal.DecimalTextWatcher
import android.widget.TextView
import java.math.BigDecimal

class AmountInputListener(private val activity: ConversionActivity) : DecimalTextWatcher.InputListener {
    override fun getDecimalPlaces(): Int = 2
    override fun getInputMode(): Int = 222

    override fun onLengthDelta(delta: Int) {
        try {
            val input=activity.binding.etFirstInput
            input.setSelectionPos(delta)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The listener is set again even if moving the cursor fails, so the watcher removed in
        // onEditStart is not left off.
        val input=activity.binding.etFirstInput
        val watcher=activity.inputWatcher.value
        input.setTextChangeListener(watcher)
    }

    override fun onEditStart() {
        val input=activity.binding.etFirstInput
        val watcher=activity.inputWatcher.value
        input.removeTextChangeListener(watcher)
    }

    override fun onTextResult(rawValue: String) {
        activity.amountInput = rawValue
        if (rawValue.isNotEmpty()) {
            activity.calculateConversion(rawValue)
            activity.userTyped = true
        }
        val button=activity.binding.btnNext
        // An empty or non-numeric value makes the BigDecimal constructor throw, which disables the
        // button, as zero and negatives do.
        button.isEnabled = try {
            BigDecimal(rawValue) > BigDecimal.ZERO
        } catch(_:Exception){false}
        // The flag lets one change keep the percentage and is cleared here, so only that change is
        // skipped.
        if (!activity.skipNextTextChange) {
            activity.percentValue=0.0
            val percentage=activity.binding.spcAssetPercentage
            // Typing an amount clears the highlighted percentage option
            val index = percentage.selectedIndex
            if (index != -1) {
                (percentage.items[index] as TextView).isSelected = false
            }
            percentage.selectedIndex = -1
            activity.resetPercentageSelection()
        } else {
            activity.skipNextTextChange = false
        }
    }
}
