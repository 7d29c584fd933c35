/*
 * Holds a body and a response as raw JSON strings; either may be null.
 */
package app.api4

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class RawResponse : Serializable {
    @SerializedName("body")
    var body: String? = null

    @SerializedName("response")
    var response: String? = null
}
