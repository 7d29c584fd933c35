package callback

import app.api4.ApiResponse
import plugin.LegacyPluginBase

/**
 * A request callback (see [LegacyPluginBase]) that hears a successful response through
 * [onSuccess]; failures arrive through onError(message) as for every callback.
 */
abstract class ApiCallback<T> : LegacyPluginBase<T>() {

    /** The response of a request that succeeded; empty by default. */
    open fun onSuccess(response: ApiResponse<T>) {}

    override fun onEventReady(w: ApiResponse<T>) = onSuccess(w)
}
