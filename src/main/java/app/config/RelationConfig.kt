package app.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A relationship option of general/relative, as the emergency contact form lists it: its code and
 * display name. The code is also read from "key" and the name from "text", the names other general
 * lists use.
 */
data class RelationConfig(
    @SerializedName(value = "code", alternate = ["key"])
    val code: String? = null,
    @SerializedName(value = "name", alternate = ["text"])
    val name: String? = null
) : Serializable
