/*
 * One selectable option, a key and its value, each null when absent.
 */
package app.form.model

import com.google.gson.annotations.SerializedName

data class FormConfigOption(
    @SerializedName("key") val key: String? = null,
    @SerializedName("value") val value: String? = null,
)
