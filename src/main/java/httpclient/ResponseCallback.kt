/*
 * Adapts an OkHttp Callback to ResponseListener. Network failures, and any exception while reading
 * or parsing the body, reach onError with the exception's message. Otherwise Gson parses the body
 * into FcmResponse, which goes to onSuccess.
 */
package httpclient

import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import responsehandler.ResponseReceiver
import app.model3.FcmResponse
import java.io.IOException

class ResponseCallback(receiver: ResponseReceiver) : Callback {
    val listener: ResponseListener = receiver

    override fun onFailure(call: Call, e: IOException) {
        listener.onError(e.message)
    }

    override fun onResponse(call: Call, response: Response) {
        val gson = Gson()
        try {
            // A null body throws here and goes to onError, but HTTP error statuses are not checked
            // and their bodies are parsed like any other.
            val json = response.body!!.string()
            val fcmResponse: FcmResponse = gson.fromJson(json, FcmResponse::class.java)
            listener.onSuccess(fcmResponse)
        } catch (e: Exception) {
            listener.onError(e.message)
        }
    }
}
