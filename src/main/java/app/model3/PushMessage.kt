/*
 * Gson-mapped, Serializable push payload with display text, a thumbnail, type keys and routing
 * fields such as url and redirect. Every field is a nullable string that stays null when its key
 * is missing.
 */
package app.model3

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class PushMessage : Serializable {

    @SerializedName("title")
    var title: String? = null

    @SerializedName("thumbnail")
    var thumbnail: String? = null

    /**
     * Each of the two type keys is read on its own, and neither falls back to the other.
     */
    @SerializedName("type_mobile")
    var typeMobile: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("body")
    var body: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("pair")
    var pair: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("redirect")
    var redirect: String? = null

    @SerializedName("tx")
    var tx: String? = null
}
