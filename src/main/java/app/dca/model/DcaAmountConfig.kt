/*
 * Nullable minimum and maximum amount bounds, Serializable and read by Gson.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DcaAmountConfig(
    @SerializedName("minimum") var minimum: Int? = null,
    @SerializedName("maximum") var maximum: Int? = null
) : Serializable
