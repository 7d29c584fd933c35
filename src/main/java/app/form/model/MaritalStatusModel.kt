/*
 * Gson fills this with the marital-status options and a raw default, and that raw default is read
 * only through defaultValue.
 */
package app.form.model

import com.google.gson.annotations.SerializedName

data class MaritalStatusModel(
        @SerializedName("default")
        private var _default: String? = null,
        @SerializedName("options")
        var options: List<FormConfigOption>? = null
) {
    /**
     * A null, empty or whitespace-only default reads as null, so " " gives null.
     */
    val defaultValue: String?
        get() = _default.takeIf { !it.isNullOrBlank() }
}
