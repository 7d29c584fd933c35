package app.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One feature switch of general/feature-status: the feature key and whether it is on. */
data class OpenOrderResponse(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("value")
    val value: Boolean? = null
) : Serializable
