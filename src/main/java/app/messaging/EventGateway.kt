/*
 * Declares the chart screen's outgoing operations, each answered through its own callback type: a
 * payload sent to an endpoint, handling of an instrument result, and an event notice.
 */
package app.messaging

import api.model2.InstrumentItem
import chart.fullscreen.ChartCancelCallback
import chart.fullscreen.ChartJsonCallback
import chart.fullscreen.ChartSubmitCallback

interface EventGateway {

    fun sendRequest(
        endpoint: String,
        payload: String,
        refreshCallback: ChartCancelCallback
    )

    fun handleResult(item: InstrumentItem, refreshCallback: ChartSubmitCallback)

    fun notifyEvent(refreshCallback: ChartJsonCallback, payload: String)
}
