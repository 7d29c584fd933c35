package app.background

import android.os.Handler
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Reads the api/server_time answer and hands it to the callback on [handler]'s thread. A failed
 * call, a non-2xx status or an unreadable body is reported as a failure.
 */
class ServerTimeHandler(
    private val handler: Handler,
    private val callback: ServerTimeClient.ServerTimeCallback
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        handler.post { callback.onResult(false, null) }
    }

    override fun onResponse(call: Call, response: Response) {
        val parsed = response.use {
            if (!it.isSuccessful) null
            else runCatching {
                Gson().fromJson(it.body?.string(), ServerTimeClient.ServerTime::class.java)
            }.getOrNull()
        }
        handler.post { callback.onResult(parsed != null, parsed) }
    }
}
