/*
 * Serializes the response's data to JSON with Gson and hands it to onJson. On failure it passes
 * the literal text "false" instead.
 */
package chart.fullscreen

import app.api4.ApiResponse
import com.google.gson.Gson
import plugin.LegacyPluginBase

class ChartJsonCallback(
    private val onJson: (String) -> Unit
) : LegacyPluginBase<Any>() {

    override fun onFailure(message: String) = onJson("false")

    override fun onEventReady(response: ApiResponse<Any>) {
        onJson(Gson().toJson(response.data))
    }
}
