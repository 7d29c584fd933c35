package app.withdraw.model

/**
 * Not a data class, so equality is by identity; each instance gets its own map.
 */
class RequestParams {
    var key: String? = null
    var value: String? = null
    var params: MutableMap<String, String> = mutableMapOf()
}
