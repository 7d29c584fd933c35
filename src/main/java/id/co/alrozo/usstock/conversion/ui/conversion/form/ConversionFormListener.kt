/*
 * Handles the whole-rupiah amount typed into the first input: it records the amount, requests the
 * estimate, sets Next, and clears the chip selection unless a chip click caused the change. It
 * also detaches and reattaches the form watcher around edits.
 */
package id.co.alrozo.usstock.conversion.ui.conversion.form

import android.widget.TextView
import app.input.decimal.DecimalTextWatcher

class ConversionFormListener(
    private val activity: ConversionActivity,
) : DecimalTextWatcher.InputListener {

    override fun getInputMode(): Int = 111

    override fun getDecimalPlaces(): Int = 0

    /**
     * onEditStart removes the form watcher and this method puts it back after moving the cursor,
     * so text set between the two calls does not re-enter the watcher.
     */
    override fun onLengthDelta(pos: Int) {
        try {
            activity.binding.etFirstInput.setSelectionPos(pos)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        activity.binding.etFirstInput.setTextChangeListener(activity.formWatcher.value)
    }

    override fun onEditStart() {
        activity.binding.etFirstInput.removeTextChangeListener(activity.formWatcher.value)
    }

    override fun onTextResult(rawValue: String) {
        activity.amountInput = rawValue

        if (rawValue.isNotEmpty()) {
            activity.calculateConversion(rawValue)
            activity.userTyped = true
        }

        val enabledButton = !(rawValue.isEmpty() || rawValue == "0")
        activity.binding.btnNext.isEnabled = enabledButton

        // A chip click sets this flag, so its text change keeps the selection and clears the flag
        // once.
        if (!activity.skipNextTextChange) {
            activity.percentValue = 0.0
            activity.binding.spcAssetPercentage.run {
                val prevIndex = selectedIndex
                if (prevIndex != -1) {
                    (items[prevIndex] as TextView).isSelected = false
                }
                selectedIndex = -1
            }
            activity.resetPercentageSelection()
        } else {
            activity.skipNextTextChange = false
        }
    }

}
