/*
 * Refreshes the start-date sheet's days 500 ms after confirm, using the picker's coroutine scope.
 * Cancel does nothing here, while the end sheet refreshes its months on cancel.
 */
package app.datepicker

import app.listeners.ConfirmListener
import id.co.alrozo.usstock.common.component.datepicker.StockRangeDatePicker
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StartDatePickerCallbacks(private val picker: StockRangeDatePicker) : ConfirmListener {
    override fun onConfirm() {
        picker.scope.launch {
            delay(500)
            picker.startSheet.updateDays()
        }
    }

    override fun onCancel() {
        // no-op
    }
}
