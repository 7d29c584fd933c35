/*
 * Reduces a cancel call to one Boolean for onResult: false on failure, and otherwise the
 * response's success flag.
 */
package chart.fullscreen

import app.api4.ApiResponse
import plugin.LegacyPluginBase

class ChartCancelCallback(
    private val onResult: (Boolean) -> Unit
) : LegacyPluginBase<Void>() {

    override fun onFailure(message: String) = onResult(false)

    /**
     * Passes the response's success flag to onResult.
     */
    override fun onEventReady(response: ApiResponse<Void>) {
        onResult(response.success)
    }
}
