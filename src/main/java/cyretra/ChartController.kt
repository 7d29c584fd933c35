/*
 * Turns chart full-screen events into saved-chart API calls. Each gateway method wraps a request
 * builder and passes it, with the caller's callback, to ServiceCaller.fetchModel. The SaveChartApi
 * and the ServiceCaller are each created lazily on first use and then shared by every later call.
 */
package cyretra

import android.content.Context
import api.model2.InstrumentItem
import app.background.ServiceCaller
import app.messaging.EventGateway
import chart.fullscreen.ChartCancelCallback
import chart.fullscreen.ChartJsonCallback
import chart.fullscreen.ChartSubmitCallback
import id.co.alrozo.lib.lib_chart.chart.activity.fullscreen.ChartFullScreenActivity
import savechart.api.SaveChartApi

class ChartController(context: ChartFullScreenActivity) : EventGateway {

    val context: Context = context
    val chartRepo: Lazy<SaveChartApi> = lazy(ChartRepoProvider(this))
    val chartClient: Lazy<ServiceCaller> = lazy(ChartClientFactory(this))

    override fun sendRequest(
        id: String,
        timeframe: String,
        callback: ChartCancelCallback
    ) {
        // Deletes a saved chart, with the id passed as ChartDetailLambda's symbol argument.
        chartClient.value.fetchModel(ChartDetailLambda(this, id, timeframe), callback)
    }

    override fun handleResult(
        instrument: InstrumentItem,
        callback: ChartSubmitCallback
    ) {
        // Adds or updates the saved chart described by the instrument.
        chartClient.value.fetchModel(ChartDataLambda(this, instrument), callback)
    }

    override fun notifyEvent(
        callback: ChartJsonCallback,
        symbol: String
    ) {
        // Fetches the saved charts for the symbol, with results going to the JSON callback.
        chartClient.value.fetchModel(ChartLambda(this, symbol), callback)
    }
}
