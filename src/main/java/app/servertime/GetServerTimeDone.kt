package app.servertime

import app.background.ServerTimeClient
import com.google.gson.Gson

/**
 * The end of an api/server_time request: the reply is handed to [callback] on the thread that runs
 * [handle] (the shared main-thread runnable, app.background.MultiTaskRunnable type 1, posts the reply
 * body there). app.background.ServerTimeHandler does the same for the request GeneralUseCase sends.
 */
class GetServerTimeDone(private val callback: ServerTimeClient.ServerTimeCallback) {

    companion object {
        /**
         * Tells [done]'s callback the outcome. With a [body], the outcome is its parsed server time (a
         * body that does not parse is a failure); without one it is [isSuccess], and a failure when
         * [error] is set. [defaults] is the Java callers' mask of the values left at their defaults
         * (bit 1: isSuccess, false; bit 2: error, none).
         */
        fun handle(done: GetServerTimeDone, isSuccess: Boolean, error: Exception?, body: String?, defaults: Int) {
            val success = if (defaults and 2 != 0) false else isSuccess
            val failure = if (defaults and 4 != 0) null else error
            val parsed = body?.let {
                runCatching { Gson().fromJson(it, ServerTimeClient.ServerTime::class.java) }.getOrNull()
            }
            val ok = if (body != null) parsed != null else success && failure == null
            done.callback.onResult(ok, parsed)
        }
    }
}
