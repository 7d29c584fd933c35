/*
 * Maps every outcome of a submit request to one Boolean for onResult. Failure, an unavailable
 * service and the onEventData path all give false, and only onEventReady forwards the response's
 * success flag.
 */
package chart.fullscreen

import android.content.Context
import app.api4.ApiResponse
import plugin.LegacyPluginBase

class ChartSubmitCallback(private val onResult: (Boolean) -> Unit) : LegacyPluginBase<Void>() {
    override fun onFailure(message: String) {
        onResult(false)
    }

    override fun onUnavailable(context: Context) {
        onResult(false)
    }

    /**
     * Any response that arrives here counts as a failure, whatever it holds.
     */
    override fun onEventData(response: ApiResponse<Void>?, message: String) {
        onResult(false)
    }

    override fun onEventReady(response: ApiResponse<Void>) {
        onResult(response.success)
    }
}
