package plugin

import api.model.ResponseModel2
import app.api4.ApiResponse
import app.text.ResultCallback

abstract class LegacyPluginBase : ResultCallback() {
    /**
     * Has an empty default, so overriding it is optional. Only the two ready callbacks are
     * required.
     */
    open fun onEventData(event: ApiResponse, data: String) {}
    abstract fun onSessionReady(s: ResponseModel2)
    abstract fun onEventReady(w: ApiResponse)
}
