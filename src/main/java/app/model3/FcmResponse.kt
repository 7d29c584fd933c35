/*
 * Gson-mapped response with success and failure counts plus id strings; keys missing from the JSON
 * leave null or 0.
 */
package app.model3

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class FcmResponse : Serializable {

    @SerializedName("multicast_id")
    var multicastId: String? = null

    @SerializedName("success")
    var success = 0

    @SerializedName("failure")
    var failure = 0

    @SerializedName("canonical_ids")
    var canonicalIds: String? = null
}
