package plugin

import api.model.ResponseUnifiedModel
import app.api4.ApiResponse2
import app.text.ResultCallback

abstract class PluginBase : ResultCallback() {
    /**
     * Has an empty default, so overriding it is optional. Only the two created callbacks are
     * required.
     */
    open fun onEventPayload(f: ApiResponse2, s: String) {}
    abstract fun onSessionCreated(s: ResponseUnifiedModel)
    abstract fun onEventCreated(w: ApiResponse2)
}
