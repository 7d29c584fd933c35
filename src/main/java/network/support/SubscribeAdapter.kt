package network.support

import app.api4.ApiResponse2
import http.Call
import http.Callback
import plugin.PluginHandler

/**
 * Turns a URL into a call and enqueues it with the given callback.
 */
class SubscribeAdapter(
    val invoker: (String) -> Call<ApiResponse2<Any>>,
    val subscriber: Callback<ApiResponse2<Any>>
) : PluginHandler {
    override fun dispatch(url: String) {
        // Builds a new call for every dispatch and hands it to subscriber through enqueue.
        invoker(url).enqueue(subscriber)
    }
}
