/*
 * Pairs a parameter set with two optional extra maps: one passed at construction and one set
 * afterwards.
 */
package analytics.params

import java.util.HashMap

data class RequestValues<T : BaseParams>(
    var baseValues: T,
    var additionalDataHashed: HashMap<String, Any?>? = null
) {
    /**
     * This is declared outside the constructor, so equals, hashCode, toString and copy ignore it.
     */
    var additionalValues: HashMap<String, Any?>? = null
}
