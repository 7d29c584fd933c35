/*
 * Passes the SDK start result to a CompletionCallback; an error becomes a RuntimeException with
 * errorDesc, and errorCode is dropped.
 */
package app.attribution

import com.appsflyer.attribution.AppsFlyerRequestListener

import tracking.CompletionCallback

class StartRequestListener(val callback: CompletionCallback) : AppsFlyerRequestListener {
    override fun onSuccess() {
        callback.onSuccess()
    }

    override fun onError(errorCode: Int, errorDesc: String) {
        callback.onFailure(RuntimeException(errorDesc))
    }
}
