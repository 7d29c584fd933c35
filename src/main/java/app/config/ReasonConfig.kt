package app.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A reason option of general/reason, as the emergency contact form lists it: its code and display
 * name. The code is also read from "value" and the name from "text", as the older reason model
 * names them.
 */
data class ReasonConfig(
    @SerializedName(value = "code", alternate = ["value"])
    val code: String? = null,
    @SerializedName(value = "name", alternate = ["text"])
    val name: String? = null
) : Serializable
