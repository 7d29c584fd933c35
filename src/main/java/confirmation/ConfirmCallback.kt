package confirmation

import app.api4.ApiResponse
import app.listeners.ResultHandler
import plugin.LegacyPluginBase
import withdraw3.WithdrawResponseV3

class ConfirmCallback(private val callback: ResultHandler<WithdrawResponseV3>) :
    LegacyPluginBase<WithdrawResponseV3>() {
    /**
     * Called before the withdraw request goes out: the confirmation screen shows its loader, which
     * WithdrawResponseHandler dismisses on the answer.
     */
    fun start() {
        (callback as? StartListener)?.onRequestStart()
    }

    /** A result handler that is also told when its request starts (WithdrawResponseHandler). */
    interface StartListener {
        fun onRequestStart()
    }

    /**
     * Error events forward a possibly null data object. Ready events always carry a response.
     */
    override fun onEventData(result: ApiResponse<WithdrawResponseV3>?, message: String) {
        callback.onError(result?.data, message)
    }

    override fun onEventReady(result: ApiResponse<WithdrawResponseV3>) {
        callback.onSuccess(result.data)
    }

    /**
     * Plain messages are ignored.
     */
    override fun onMessage(message: String?) {}
}
