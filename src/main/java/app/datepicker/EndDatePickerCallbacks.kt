/*
 * Refreshes the end-date sheet after its confirm or cancel events, using the picker's coroutine
 * scope.
 */
package app.datepicker

import app.listeners.ConfirmListener
import id.co.alrozo.usstock.common.component.datepicker.StockRangeDatePicker
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EndDatePickerCallbacks(private val picker: StockRangeDatePicker) : ConfirmListener {
    override fun onConfirm() {
        picker.scope.launch {
            // Suspends for 500 ms without blocking the thread that delivered the event.
            delay(500)
            picker.endSheet.updateDays()
        }
    }

    override fun onCancel() {
        picker.scope.launch {
            delay(500)
            picker.endSheet.updateMonths()
        }
    }
}
