/*
 * Wraps a JSON list under the key list; items stays null when the key is absent.
 */
package app.api4

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class ListPayload<T> : Serializable {
    @SerializedName("list")
    var items: List<T>? = null
}
