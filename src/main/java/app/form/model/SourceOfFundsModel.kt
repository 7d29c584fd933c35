/*
 * Gson fills this with the source-of-funds field's optional default and its selectable options.
 */
package app.form.model

import com.google.gson.annotations.SerializedName

data class SourceOfFundsModel(
        @SerializedName("default")
        var _default: String? = null,
        @SerializedName("options")
        var options: List<FormConfigOption>? = null
)
