package app.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One key/value entry of a general config list, such as a help link by its key. */
data class ConfigEntry(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("value")
    val value: String? = null
) : Serializable {
    fun key(): String? = key

    fun value(): String? = value

    /** A help link's key and URL under the names its readers use (function = key, url/id = value). */
    val function: String?
        get() = key

    val url: String?
        get() = value

    val id: String?
        get() = value
}
