/*
 * Gson fills this with the account-purpose field's optional default and its selectable options.
 */
package app.form.model

import com.google.gson.annotations.SerializedName

data class ReasonOpenAccountModel(
        @SerializedName("default")
        var _default: String? = null,
        @SerializedName("options")
        var options: List<FormConfigOption>? = null
)
