package plugin

import android.content.Context
import api.model.ResponseModel2
import app.api4.ApiResponse

abstract class LegacyPluginBase<T> : PluginHooks() {
    /**
     * Has an empty default, so overriding it is optional. Only the ready callback for the
     * ApiResponse envelope is required.
     */
    open fun onEventData(event: ApiResponse<T>?, data: String) {}
    open fun onSessionReady(s: ResponseModel2<T>) {}
    abstract fun onEventReady(w: ApiResponse<T>)

    // ServiceCaller reports an ApiResponse success through onSuccess, a ResponseModel2 body
    // through onData and an error body through onErrorResponse; each hands on to its hook.
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(model: Any?) {
        onEventReady(model as ApiResponse<T>)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onData(model: Any?) {
        onSessionReady(model as ResponseModel2<T>)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onErrorResponse(model: Any?, message: String?) {
        onEventData(model as ApiResponse<T>?, message ?: "")
    }

    /** A body-level 402; ServiceCaller also hands its message to the auth listener. */
    open fun onRestricted(message: String?) {}

    /**
     * Asked on a 401: true when this request is handled here (e.g. the token is cleared) and must
     * not go through a token refresh and retry.
     */
    open fun onSessionExpired(): Boolean = false

    override fun skipsTokenRefresh(): Boolean =
        onSessionExpired() || onInvalidCredential() || onUnauthorized() || onNoSession()

    /** A request that failed for another reason than an error message (onGeneralError). */
    open fun onSessionExpired(context: Context) {}

    /** The same general failure, under the name the market loader overrides. */
    open fun onInitFailed(context: Context) {}

    override fun onOtherFailure(context: Context) {
        super.onOtherFailure(context)
        onSessionExpired(context)
        onInitFailed(context)
    }
}
