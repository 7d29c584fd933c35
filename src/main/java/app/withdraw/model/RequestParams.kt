/*
 * Mutable holder of a key, a value and a string map, exposed as plain Java fields.
 */
package app.withdraw.model

class RequestParams {
    @JvmField var key: String? = null
    @JvmField var value: String? = null
    @JvmField var params: MutableMap<String, String> = mutableMapOf()
}
