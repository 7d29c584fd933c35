package app.core

import com.google.gson.Gson

/**
 * The liveness tasks' JSON reader (under the shrunk name they call it by): parses a response body
 * into the given entity class with Gson; a null body gives null.
 */
object CoroutineLauncher {
    @JvmStatic
    fun fromJson(type: Class<*>, json: String?): Any? = Gson().fromJson(json, type)
}
