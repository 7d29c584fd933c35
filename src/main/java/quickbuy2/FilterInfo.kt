/*
 * Mutable, Serializable set of history filter values; every field defaults to null, so
 * FilterInfo() starts with nothing chosen.
 */
package quickbuy2

import java.io.Serializable

data class FilterInfo(
    var starDate: Long? = null,
    var endDate: Long? = null,
    var assetParamApi: String? = null,
    var assetDisplayName: String? = null,
    var statusDisplayName: String? = null,
    var statusTypeParamApi: String? = null,
    var orderMethodDisplayName: String? = null,
    var orderMethodeParamApi: String? = null,
    var orderMethod: String? = null
) : Serializable
