/*
 * Nullable minimum and maximum date bounds, kept as unparsed strings and Serializable.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DcaDateConfig(
    @SerializedName("minimum") var minimum: String? = null,
    @SerializedName("maximum") var maximum: String? = null
) : Serializable
