/*
 * Checks an instrument item's four text fields before submitting it. Only when name, symbol,
 * content and resolution are all non-empty does it pass the item to the gateway, with a
 * ChartSubmitCallback that reports the outcome. Otherwise it calls onResult(false) at once and
 * never contacts the gateway.
 */
package chart.fullscreen

import androidx.lifecycle.ViewModel
import api.model2.InstrumentItem
import app.messaging.EventGateway

class ChartFullScreenViewModel(val repository: EventGateway) : ViewModel() {

    fun checkAndSubmit(item: InstrumentItem, onResult: (Boolean) -> Unit) {
        // orEmpty turns null into an empty string, so a null field fails the check just as an
        // empty one does.
        val name = item.name.orEmpty()
        val symbol = item.symbol.orEmpty()
        val content = item.content.orEmpty()
        val resolution = item.resolution.orEmpty()

        val isValid = name.isNotEmpty() && symbol.isNotEmpty() &&
                content.isNotEmpty() && resolution.isNotEmpty()

        if (!isValid) {
            onResult(false)
            return
        }

        repository.handleResult(item, ChartSubmitCallback(onResult))
    }
}
