/*
 * Adapts the two-factor reply to a ResultCallback: a reply carrying a challenge counts as a
 * success, and anything else is reported as an error along with the response. A transport failure
 * reaches no method of the callback, so in that case the onComplete call from submitTwoFactor is
 * the only call it gets.
 */
package app.account.registration

import app.api4.ApiResponse
import app.common.callback.ResultCallback
import plugin.LegacyPluginBase
import registration.RegisterIDPResponse

class TwoFactorCallback(
    private val callback: ResultCallback<RegisterIDPResponse?>
) : LegacyPluginBase<RegisterIDPResponse>() {
    override fun onEventData(obj: ApiResponse<RegisterIDPResponse>?, message: String) {
        callback.onError(obj?.data, message)
    }

    override fun onEventReady(obj: ApiResponse<RegisterIDPResponse>) {
        if (obj.data.getChallenge() != null) {
            callback.onSuccess(obj.data)
        } else {
            callback.onError(obj.data, "challenge not found")
        }
    }

    override fun onFailure(message: String) {}
}
