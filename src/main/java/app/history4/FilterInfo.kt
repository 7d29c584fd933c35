/*
 * Holds one set of history filter choices as mutable, nullable fields, with historyType starting
 * as "deposit"; being Serializable, the whole set can be stored or passed as one object.
 */
package app.history4

import java.io.Serializable

/**
 * startDate has no backing field, so equals, hashCode, copy and serialization see only starDate,
 * and a write through either name changes the same value.
 */
data class FilterInfo(
    var starDate: Long? = null,
    var endDate: Long? = null,
    var assetParamApi: String? = null,
    var assetDisplayName: String? = null,
    var statusDisplayName: String? = null,
    var statusTypeParamApi: String? = null,
    var historyType: String? = "deposit",
    var orderMethodDisplayName: String? = null,
    var orderMethodeParamApi: String? = null,
    var orderMethod: String? = null,

    ) : Serializable {
    /** [starDate] under the name the filter summaries and pickers read it by. */
    var startDate: Long?
        get() = starDate
        set(value) { starDate = value }
}
