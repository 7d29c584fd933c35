package network.support

import app.api4.ApiResponse2
import retrofit2.Call
import retrofit2.Callback
import plugin.PluginHandler

/**
 * Turns a URL into a call and enqueues it with the given callback.
 */
class SubscribeAdapter(
    val invoker: (String) -> Call<out ApiResponse2<*>?>,
    val subscriber: Callback<ApiResponse2<Any>?>
) : PluginHandler {
    override fun dispatch(url: String) {
        // Builds a new call for every dispatch and hands it to subscriber through enqueue.
        @Suppress("UNCHECKED_CAST")
        (invoker(url) as Call<ApiResponse2<Any>?>).enqueue(subscriber)
    }
}
