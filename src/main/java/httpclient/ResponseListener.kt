/*
 * Receives the outcome of an FCM request: a parsed response or an error message, either of which
 * may be null.
 */
package httpclient

import app.model3.FcmResponse

interface ResponseListener {
    fun onSuccess(response: FcmResponse?)
    fun onError(message: String?)
}
