package chart.fullscreen

import app.api4.ApiResponse
import plugin.LegacyPluginBase

class ChartCancelCallback(
    private val onResult: (Boolean) -> Unit
) : LegacyPluginBase<Void>() {

    override fun onFailure(message: String) = onResult(false)

    /**
     * An unsuccessful response calls nothing, so onResult may never run.
     */
    override fun onEventReady(response: ApiResponse<Void>) {
        if (response.success) onResult(true)
    }
}
