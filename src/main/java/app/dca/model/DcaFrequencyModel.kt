/*
 * Describes a DCA frequency option, with its key, label and frequency value.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON "label" key is read into the property named value, not into one named label.
 */
data class DcaFrequencyModel(
    @SerializedName("key")
    val key:String? = null,
    @SerializedName("label")
    val value: String? = null,
    @SerializedName("frequency")
    val frequency : String? = null
)
