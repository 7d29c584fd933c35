package plugin

import android.content.Context
import api.model.ResponseUnifiedModel
import app.api4.ApiResponse2

abstract class PluginBase<T> : PluginHooks() {
    /**
     * Has an empty default, so overriding it is optional, as are the two created callbacks: a
     * caller overrides the one its request's envelope reaches.
     */
    open fun onEventPayload(f: ApiResponse2<T>?, s: String) {}
    open fun onSessionCreated(s: ResponseUnifiedModel<T>) {}
    open fun onEventCreated(w: ApiResponse2<T>) {}

    // ServiceCaller reports an ApiResponse2 success through onSuccess and a ResponseUnifiedModel
    // body through onData; each hands on to its hook.
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(model: Any?) {
        onEventCreated(model as ApiResponse2<T>)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onData(model: Any?) {
        onSessionCreated(model as ResponseUnifiedModel<T>)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onErrorResponse(model: Any?, message: String?) {
        onEventPayload(model as ApiResponse2<T>?, message ?: "")
    }

    /**
     * Asked on a 401: true when this request is handled here (e.g. the token is cleared) and must
     * not go through a token refresh and retry.
     */
    open fun onSessionExpired(): Boolean = false

    override fun skipsTokenRefresh(): Boolean =
        onSessionExpired() || onInvalidCredential() || onUnauthorized() || onNoSession()

    /** A request that failed for another reason than an error message (onGeneralError). */
    open fun onSessionExpired(context: Context) {}

    override fun onOtherFailure(context: Context) {
        super.onOtherFailure(context)
        onSessionExpired(context)
    }
}
