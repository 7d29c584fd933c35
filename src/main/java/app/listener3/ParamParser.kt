package app.listener3

import org.json.JSONObject

/** Turns a JSON object of restrictive parameters into a key to value map. */
object ParamParser {
    @JvmStatic
    fun parse(json: JSONObject): Map<String, String> {
        val map = HashMap<String, String>()
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            map[key] = json.optString(key)
        }
        return map
    }
}
