/*
 * Base for analytics parameter sets; each subclass writes its event keys into the shared params
 * map from toMap.
 */
package analytics.params

import formatting.AssertFormatter
import id.co.alrozo.core.core_analytics.helpers.NativeHelper
import java.util.HashMap

abstract class BaseParams {
    var username: String? = null
    var appMode: String = ""
    /**
     * This is one map per instance. Each toMap call writes into it and returns this same object,
     * so keys from earlier calls stay and callers share it.
     */
    val params: HashMap<String, Any?> = hashMapOf()
    abstract fun toMap(): HashMap<String, Any?>

    /**
     * Appends NativeHelper.salt() to the username and hashes the joined text with
     * AssertFormatter.hash.
     */
    fun hashUsername(): String = AssertFormatter.hash(username + NativeHelper.salt())
}
