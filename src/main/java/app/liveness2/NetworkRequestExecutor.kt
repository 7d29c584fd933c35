/*
 * Runs a liveness Retrofit call only when the device reports a connected active network, and
 * routes the outcome into a ResultCallback. executeIfConnected checks connectivity, builds the
 * call from the factory and enqueues it with ResponseCallback. ResponseCallback turns a present
 * body into onSuccess, and a missing body or a transport failure into onError plus an
 * ErrorReporter report.
 */
package app.liveness2

import android.content.Context
import android.net.ConnectivityManager
import app.background.ErrorReporter
import app.text.ResultCallback
import id.co.alrozo.R
import liveness.model.LivenessResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NetworkRequestExecutor(val context: Context) {
    fun <T> executeIfConnected(requestFactory: () -> Call<LivenessResponse<T>>, callback: ResultCallback) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo

        if (activeNetwork != null && activeNetwork.isConnected) {
            try {
                // The factory runs only after the connectivity check, so no call is built while
                // offline; any exception from building or enqueueing goes to onError instead of
                // propagating.
                requestFactory().enqueue(ResponseCallback(callback))
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onError(e.localizedMessage)
            }
        } else {
            // No connected network: the request is never created, and the error text comes from
            // the no_connection string resource.
            callback.onError(context.resources.getString(R.string.no_connection))
        }
    }

    private inner class ResponseCallback<T>(private val callback: ResultCallback) : Callback<LivenessResponse<T>> {

        override fun onResponse(call: Call<LivenessResponse<T>>, response: Response<LivenessResponse<T>>) {
            val liveness = response.body()
            // Retrofit gives a null body on non-2xx responses; then the caller's callback receives
            // an error.
            if (liveness != null) {
                callback.onSuccess(liveness)
            } else {
                callback.onError(response.message())
                // The report is sent after the caller's onError, tagged with the request URL.
                ErrorReporter.report(context, call.request().url.toString(), "Empty Object")
            }
        }

        override fun onFailure(call: Call<LivenessResponse<T>>, t: Throwable) {
            callback.onError(t.message)
            ErrorReporter.report(context, call.request().url.toString(), t.message.toString())
        }
    }
}
